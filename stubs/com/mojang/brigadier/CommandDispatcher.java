// Stand-in for Brigadier's CommandDispatcher: matches a typed line word by word against the literal tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    /**
     * Each call appends a new root even for a repeated literal, unlike Brigadier, which merges it
     * into the existing node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;

        for (String word : input.trim().split(" +")) {
            node = nodes.stream()
                    .filter(candidate -> candidate.literal.equals(word))
                    .findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown command or argument: " + word));
            nodes = node.children;
        }

        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }

        return node.command.run(new CommandContext<>(source));
    }
}
