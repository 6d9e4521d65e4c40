// Stand-in for the Minecraft client under Fabric Loader: loads the mod, lets a player join, type commands and leave.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }

        MinecraftServer server = new MinecraftServer();
        class_1657 player = new class_1657(args[0], server);
        class_3218 world = new class_3218();
        server.players.add(player);
        ServerEntityEvents.ENTITY_LOAD.listeners.forEach(listener -> listener.onLoad(player, world));

        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
        // Each line of standard input runs as a command the player typed, and end of input means
        // leaving; the real client has no such input.
        for (String line = typed.readLine(); line != null; line = typed.readLine()) {
            server.method_3734().method_44252(player.method_5671(), line);
        }

        server.players.remove(player);
        ServerEntityEvents.ENTITY_UNLOAD.listeners.forEach(listener -> listener.onUnload(player, world));
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }
}
