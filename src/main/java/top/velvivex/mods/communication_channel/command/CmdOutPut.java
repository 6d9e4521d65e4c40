/*
 * Each text passed to method_43496 is logged and collected into the shared SocketUtil.outputs
 * list. Text gathered while Commands.runCommands runs a batch becomes the socket reply. The three
 * boolean methods return fixed values.
 */
package top.velvivex.mods.communication_channel.command;

import net.minecraft.class_2165;
import net.minecraft.class_2561;

import top.velvivex.mods.communication_channel.CommunicationChannel;
import top.velvivex.mods.communication_channel.socket.SocketUtil;

public class CmdOutPut implements class_2165 {
    @Override
    public void method_43496(class_2561 message) {
        CommunicationChannel.LOGGER.info("Command Output: " + message.getString());
        CommunicationChannel.LOGGER.info(String.valueOf(SocketUtil.clientSkt.isClosed()));

        // appendOutput needs SocketUtil.outputs to be set already, which runCommands does before
        // any command runs; otherwise it throws NullPointerException.
        SocketUtil.appendOutput(message.getString());
    }

    @Override
    public boolean method_9200() {
        return true;
    }

    @Override
    public boolean method_9202() {
        return true;
    }

    @Override
    public boolean method_9201() {
        return false;
    }
}
