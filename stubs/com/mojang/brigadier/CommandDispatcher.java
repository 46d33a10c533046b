// Stand-in for Brigadier's CommandDispatcher: the command tree, and running a command line against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

/**
 * Runs a command line by walking the tree; unlike Brigadier, it splits only on spaces, reads no
 * quoted strings and tries only the first usable argument child.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Words split by spaces walk the tree: a matching literal first, else the usable argument node parses the word. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().isEmpty() ? new String[0] : input.trim().split(" +")) {
            CommandNode<S> next = node.getChild(word);
            if (next == null || next.getType() != null || !next.canUse(source)) {
                next = node.getChildren().stream().filter(c -> c.getType() != null && c.canUse(source)).findFirst().orElse(null);
                if (next == null) throw new CommandSyntaxException(node == root ? "Unknown command: " + word
                        : "Incorrect argument for command: " + word + " (in '" + input.trim() + "')");
                arguments.put(next.getName(), next.getType().parse(word));
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: '" + input.trim() + "'");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
