// Stand-in for brigadier's CommandDispatcher: literal commands only.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Map<String, Literal<S>> literals = new HashMap<>();

    public void register(Literal<S> literal) { literals.put(literal.name, literal); }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Matches the whole trimmed input as one literal name, so arguments or subcommands never
        // match, unlike brigadier, which parses the input node by node.
        Literal<S> literal = literals.get(input.trim());
        if (literal == null || literal.command == null || !literal.requirement.test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return literal.command.run(new CommandContext<>(source));
    }

    public static class Literal<S> {
        private final String name;
        private Predicate<S> requirement = source -> true;
        private Command<S> command;

        public Literal(String name) { this.name = name; }

        public Literal<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public Literal<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public static class CommandContext<S> {
        private final S source;

        CommandContext(S source) { this.source = source; }
        public S getSource() { return source; }
    }

    public static class CommandSyntaxException extends Exception {
        public CommandSyntaxException(String message) { super(message); }
    }
}
