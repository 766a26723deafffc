/*
 * Two helpers that return a mutable StringBuilder: builderOf seeds it with a start string, and
 * concatOf appends each part in order, so a null part adds the text null.
 */
package app.util;

/**
 * Starts the builders that toast messages are put together with.
 */
public final class MessageBuilder {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
