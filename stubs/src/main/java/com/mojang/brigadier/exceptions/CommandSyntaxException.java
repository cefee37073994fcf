// Stand-in for the host's command error: a message, with the place in the line when known.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        // Stack traces are never recorded here, while Brigadier records them unless its stack
        // trace switch is off.
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return rawMessage; }
    public int getCursor() { return cursor; }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return rawMessage;
        int from = Math.max(0, cursor - 10);
        String shown = (from > 0 ? "..." : "") + input.substring(from, Math.min(cursor, input.length()));
        return rawMessage + " at position " + cursor + ": " + shown + "<--[HERE]";
    }
}
