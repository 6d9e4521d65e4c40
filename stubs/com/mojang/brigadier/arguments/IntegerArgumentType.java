// Stand-in for Mojang's Brigadier: an argument that is a whole number.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        // A missing argument gives a NullPointerException on unboxing here. Brigadier throws
        // IllegalArgumentException instead.
        return (Integer) context.arguments.get(name);
    }

    public Integer parse(String word) {
        return Integer.valueOf(word);
    }
}
