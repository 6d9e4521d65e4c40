// Stand-in for Minecraft's player: his name, his server, and the chat that he is sent.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1657 extends class_1297 implements class_2165 {
    private final String name;
    private final MinecraftServer server;

    public class_1657(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    public String method_5820() {
        return name;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_2168 method_5671() {
        return new class_2168(this, server, this);
    }

    @Override
    public void method_43496(class_2561 message) {
        // Chat is printed to standard output with a [CHAT] prefix here, unlike Minecraft, which
        // shows it in game.
        System.out.println("[CHAT] " + message.getString());
    }
}
