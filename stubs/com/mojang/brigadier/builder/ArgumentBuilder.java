// Stand-in for Brigadier's ArgumentBuilder: builds a command node with its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

/**
 * Lacks Brigadier's redirect and fork, so then, requires and executes are all a node gets.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected abstract T getThis();
    public abstract CommandNode<S> build();

    public T then(ArgumentBuilder<S, ?> child) { children.add(child.build()); return getThis(); }
    public T requires(Predicate<S> test) { requirement = test; return getThis(); }
    public T executes(Command<S> run) { command = run; return getThis(); }

    protected CommandNode<S> build(String name, ArgumentType<?> type) {
        CommandNode<S> node = new CommandNode<>(name, type, requirement, command);
        children.forEach(node::addChild);
        return node;
    }
}
