// Stand-in for Minecraft's Text: literal parts, each with an optional colour, shown as [#RRGGBB] before it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private int color = -1;

    private class_2561(String text) { this.text = text; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    /**
     * Keeps only the colour from the updated style; Minecraft's Style also carries bold, italics,
     * click events and more.
     */
    public class_2561 method_27694(UnaryOperator<Style> styleUpdater) {
        color = styleUpdater.apply(new Style(color)).color();
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder shown = new StringBuilder(color < 0 ? "" : String.format("[#%06X]", color)).append(text);
        siblings.forEach(shown::append);
        return shown.toString();
    }

    public record Style(int color) {
        public Style method_36139(int rgb) { return new Style(rgb); }
    }
}
