// Stand-in for Minecraft's command manager: its dispatcher, the game's own `list`, and running a typed command.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("list").executes(context -> {
            List<class_1657> players = context.getSource().method_9211().players;
            // Minecraft's own list answer also states the player limit ("of a max of"), which this
            // stub leaves out.
            context.getSource().send("There are " + players.size() + " players online: "
                    + players.stream().map(class_1657::method_5820).collect(Collectors.joining(", ")), false);
            return players.size();
        }));
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static CommandDispatcher.Node<class_2168> method_9247(String literal) {
        return new CommandDispatcher.Node<>(literal, null);
    }

    public static CommandDispatcher.Node<class_2168> method_9244(String name, IntegerArgumentType type) {
        return new CommandDispatcher.Node<>(name, type::parse);
    }

    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (Exception e) {
            source.send(e.getMessage(), true);
        }
    }
}
