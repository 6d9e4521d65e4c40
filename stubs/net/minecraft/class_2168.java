// Stand-in for Minecraft's command source: who runs a command, and where its messages go.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_2165 output;
    private final MinecraftServer server;
    private final class_1657 player;

    public class_2168(class_2165 output, MinecraftServer server, class_1657 player) {
        this.output = output;
        this.server = server;
        this.player = player;
    }

    public class_2168 method_36321(class_2165 output) {
        return new class_2168(output, server, player);
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_1657 method_44023() {
        return player;
    }

    /**
     * Minecraft's command source has separate feedback and error methods; this stub's single
     * method picks the output's matching flag.
     */
    public void send(String message, boolean error) {
        if (error ? output.method_9202() : output.method_9200()) {
            output.method_43496(class_2561.method_30163(message));
        }
    }
}
