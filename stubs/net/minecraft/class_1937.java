// Stand-in for Minecraft's World: a dimension, known by its key.
package net.minecraft;

public record class_1937(class_5321<class_1937> method_27983) {
}
