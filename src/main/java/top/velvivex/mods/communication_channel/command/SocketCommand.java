/*
 * Registers the socket command, with an optional integer port argument, and starts a SocketUtil
 * listener for it. The single static su holds the current listener, which PlayerEvent.quit also
 * reads to close it.
 */
package top.velvivex.mods.communication_channel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.IOException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

import top.velvivex.mods.communication_channel.socket.SocketUtil;

public class SocketCommand {

    public static SocketUtil su;

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("socket")
                        .executes(context -> initSocket(context, 19537))
                        .then(
                                class_2170.method_9244("port", IntegerArgumentType.integer())
                                        .executes(context -> {
                                            int port = IntegerArgumentType.getInteger(context, "port");

                                            return initSocket(context, port);
                                        })
                        )
        );
    }

    private static int initSocket(CommandContext<class_2168> context, int port) {
        try {
            // 启动Socket
            if (su != null) {
                // Closing the old ServerSocket first frees its port, so running /socket twice on
                // 19537 can bind again instead of failing.
                su.socket.close();
            }
            su = new SocketUtil(context, port);
            su.start();

            return 1;
        } catch (IOException e) {
            // A bind failure from the SocketUtil constructor surfaces here as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
