/*
 * Reacts to entity load and unload for entities where method_31747 is true. Loading one issues
 * /socket, the literal registered by SocketCommand. Unloading one closes the current listener held
 * in SocketCommand.su.
 */
package top.velvivex.mods.communication_channel.events;

import java.io.IOException;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import top.velvivex.mods.communication_channel.CommunicationChannel;
import top.velvivex.mods.communication_channel.command.SocketCommand;

public class PlayerEvent {
    public static class_1269 join(class_1297 entity, class_3218 world) {
        if (entity.method_31747()) {
            class_1657 player = (class_1657)entity;

            CommunicationChannel.LOGGER.info("玩家进入世界: " + player.method_5820());

            // The command runs with the entity's method_5671 as its source, so the listener binds
            // the default port 19537.
            player.method_5682().method_3734().method_44252(player.method_5671(), "/socket");
        }
        return class_1269.field_5811;
    }

    public static class_1269 quit(class_1297 entity, class_3218 world) {
        if (entity.method_31747()) {
            try {
                class_1657 player = (class_1657)entity;

                CommunicationChannel.LOGGER.info("玩家退出世界: " + player.method_5820() + " Socket通道将自动关闭");
                // Closing the ServerSocket makes the accept blocked in SocketUtil.run throw; that
                // loop then sees isClosed and ends its thread.
                if (SocketCommand.su != null && !SocketCommand.su.socket.isClosed()) {
                    SocketCommand.su.socket.close();
                }

            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return class_1269.field_5811;
    }
}
