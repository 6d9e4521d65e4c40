// Stand-in for Mojang's Brigadier: a tree of command nodes that runs a typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> node) {
        root.then(node);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        Node<S> node = root;
        for (String word : input.split(" ")) {
            node = node == null ? null : node.children.stream().filter(child -> child.takes(word, context)).findFirst().orElse(null);
        }
        if (node == null || node.command == null) {
            // Real Brigadier reports an unparsable command with its checked
            // CommandSyntaxException, not an IllegalArgumentException carrying this message.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    public static class Node<S> {
        private final String name;
        private final Function<String, ?> type;
        private final List<Node<S>> children = new ArrayList<>();
        private ToIntFunction<CommandContext<S>> command;

        public Node(String name, Function<String, ?> type) {
            this.name = name;
            this.type = type;
        }

        public Node<S> then(Node<S> child) {
            children.add(child);
            return this;
        }

        public Node<S> executes(ToIntFunction<CommandContext<S>> command) {
            this.command = command;
            return this;
        }

        private boolean takes(String word, CommandContext<S> context) {
            if (type == null) {
                return name.equals(word);
            }
            try {
                context.arguments.put(name, type.apply(word));
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
