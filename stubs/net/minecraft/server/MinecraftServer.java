// Stand-in for Minecraft's server: the players online, its command manager, and its tasks, run at once.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import net.minecraft.class_1657;
import net.minecraft.class_2170;

public class MinecraftServer implements Executor {
    public final List<class_1657> players = new ArrayList<>();
    private final class_2170 commandManager = new class_2170();

    public class_2170 method_3734() {
        return commandManager;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
