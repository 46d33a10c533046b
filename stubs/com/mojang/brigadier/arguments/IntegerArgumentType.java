// Stand-in for Brigadier's IntegerArgumentType: a bounded integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Bounded integer argument; a word that is not a number gets one message, where Brigadier tells
 * empty input apart from invalid integers.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try { value = Integer.parseInt(word); } catch (NumberFormatException e) { throw new CommandSyntaxException("Expected integer, found '" + word + "'"); }
        if (value < min) throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value);
        if (value > max) throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + value);
        return value;
    }
}
