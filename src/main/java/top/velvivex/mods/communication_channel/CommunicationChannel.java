/*
 * Registers PlayerEvent.join and PlayerEvent.quit as server entity load and unload listeners.
 * Through them, matching entities open or close the socket channel. It then logs that
 * initialization finished.
 */
package top.velvivex.mods.communication_channel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.velvivex.mods.communication_channel.events.PlayerEvent;

public class CommunicationChannel implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("通信通道");

    @Override
    public void onInitialize() {
        ServerEntityEvents.ENTITY_LOAD.register(PlayerEvent::join);
        ServerEntityEvents.ENTITY_UNLOAD.register(PlayerEvent::quit);

        LOGGER.info("初始化完成");
    }
}
