// Stand-in for Minecraft's server: the players online and its command manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1657;
import net.minecraft.class_2170;

public class MinecraftServer {
    public final List<class_1657> players = new ArrayList<>();
    private final class_2170 commandManager = new class_2170();

    public class_2170 method_3734() {
        return commandManager;
    }
}
