// Stand-in for the host's command dispatcher: runs a typed line and completes a partly typed one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = parse(root, input, 0, source, args);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    // The completions the suggests providers (and the literal words) offer for the last, partly typed part.
    public List<String> complete(String input, S source) {
        // Brigadier itself completes through getCompletionSuggestions on a parse result and
        // returns a future of Suggestions with ranges, while this stub returns plain texts at
        // once, with duplicates dropped and sorted case-insensitively.
        Set<String> out = new LinkedHashSet<>();
        collect(root, input, 0, source, new LinkedHashMap<>(), out);
        List<String> list = new ArrayList<>(out);
        list.sort(Comparator.comparing(s -> s.toLowerCase(Locale.ROOT)));
        return list;
    }

    private static <S> List<CommandNode<S>> literalsFirst(CommandNode<S> node) {
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        children.sort(Comparator.comparing(c -> c.isLiteral() ? 0 : 1));
        return children;
    }

    // Reads one node's part of the line; a literal gives its name, an argument its value.
    private static Object parseNode(CommandNode<?> node, StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Object value;
        if (node.isLiteral()) {
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            value = reader.getString().substring(start, reader.getCursor());
            if (!node.getName().equals(value)) {
                reader.setCursor(start);
                throw reader.error(UNKNOWN);
            }
        } else {
            value = node.getType().parse(reader);
        }
        if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
        return value;
    }

    // Finds the node whose command the line names, filling args; throws the error that got furthest.
    private CommandNode<S> parse(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (cursor >= input.length()) {
            if (node == root || node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN, input, cursor);
            return node;
        }
        CommandSyntaxException best = null;
        // Every child is tried here, literals first, and a failing literal branch falls back to
        // the argument children, while Brigadier tries only the literal when the next word names
        // one and only the arguments otherwise.
        for (CommandNode<S> child : literalsFirst(node)) {
            StringReader reader = new StringReader(input, cursor);
            Object value;
            try {
                value = parseNode(child, reader);
            } catch (CommandSyntaxException e) {
                best = furthest(best, e);
                continue;
            }
            // A child the source cannot use gives a 'Permission refused' error here, and that
            // error can become the reported one, while Brigadier skips such children without any
            // error.
            if (!child.canUse(source)) {
                best = furthest(best, new CommandSyntaxException("Permission refused for '" + child.getName() + "'", input, cursor));
                continue;
            }
            Map<String, Object> next = new LinkedHashMap<>(args);
            if (!child.isLiteral()) next.put(child.getName(), value);
            if (reader.canRead()) reader.skip();
            try {
                CommandNode<S> found = parse(child, input, reader.getCursor(), source, next);
                args.putAll(next);
                return found;
            } catch (CommandSyntaxException e) {
                best = furthest(best, e);
            }
        }
        throw best != null ? best : new CommandSyntaxException(UNKNOWN, input, cursor);
    }

    private static CommandSyntaxException furthest(CommandSyntaxException best, CommandSyntaxException e) {
        if (best == null || e.getCursor() > best.getCursor()) return e;
        if (e.getCursor() == best.getCursor() && UNKNOWN.equals(best.getRawMessage())) return e;
        return best;
    }

    private void collect(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> args, Set<String> out) {
        for (CommandNode<S> child : literalsFirst(node)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(input, cursor);
            Object value = null;
            try {
                value = parseNode(child, reader);
            } catch (CommandSyntaxException e) {
                reader = null;
            }
            if (reader != null && reader.canRead()) {
                // This part is complete: go on with the next one.
                Map<String, Object> next = new LinkedHashMap<>(args);
                if (!child.isLiteral()) next.put(child.getName(), value);
                collect(child, input, reader.getCursor() + 1, source, next, out);
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, cursor);
            if (child.isLiteral()) {
                if (child.getName().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(child.getName());
                out.addAll(builder.build().getList());
            } else if (child.getCustomSuggestions() != null) {
                try {
                    Suggestions suggestions = child.getCustomSuggestions().getSuggestions(new CommandContext<>(source, args), builder).join();
                    out.addAll(suggestions.getList());
                } catch (CommandSyntaxException e) {
                    // a provider that needs what the source lacks offers nothing
                }
            }
        }
    }
}
