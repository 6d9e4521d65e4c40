/*
 * Client initialization only calls Commands.register, which hooks the socket command into command
 * registration.
 */
package top.velvivex.mods.communication_channel;

import net.fabricmc.api.ClientModInitializer;

import top.velvivex.mods.communication_channel.command.Commands;

public class CommunicationChannelClient implements ClientModInitializer {
    @Override
    public void onInitializeClient()  {
        //注册指令
        Commands.register();
    }
}
