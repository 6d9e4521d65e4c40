/*
 * Runs a batch of command strings for a socket request and sends back what they produced.
 * runCommands clears SocketUtil.outputs and runs each string on the executor from context's
 * method_9211, waiting for each one. It then calls SocketUtil.send to reply and close the
 * connection. register hooks SocketCommand into command registration.
 */
package top.velvivex.mods.communication_channel.command;

import com.mojang.brigadier.context.CommandContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;

import top.velvivex.mods.communication_channel.CommunicationChannel;
import top.velvivex.mods.communication_channel.socket.SocketUtil;

public class Commands {
    private static class_2168 source;
    public static void register() {
        CommandRegistrationCallback.EVENT.register(((dispatcher, registryAccess, environment) ->{
            SocketCommand.register(dispatcher);
        }));
    }

    public static void setSource(CommandContext<class_2168> context) {
        source = context.getSource().method_36321(new CmdOutPut());
    }

    public static void runCommands(CommandContext<class_2168> context , String[] cmd, CmdOutPut cmdOutPut) throws IOException {
        class_2168 serverCommandSource = context.getSource().method_36321(cmdOutPut);

        // Resetting the list before the loop keeps earlier batches out of the reply and gives
        // appendOutput a list to add to.
        SocketUtil.outputs = new ArrayList<>();

        for (String c : cmd) {
            CommunicationChannel.LOGGER.info("开始执行：" + c);
            runCommand(context, c, serverCommandSource);
        }
        CommunicationChannel.LOGGER.info("命令执行完成");

        // 结束执行后, 返回到原来的Socket连接
        SocketUtil.send();
    }

    public static void runCommand(CommandContext<class_2168> context, String command, class_2168 serverCommandSource) {
        // join blocks the socket thread until the executor has run the command, so commands run
        // one at a time and in array order.
        CompletableFuture.runAsync(() -> context.getSource().method_9211().method_3734().method_44252(serverCommandSource, command),
                context.getSource().method_9211()).join();
    }
}
