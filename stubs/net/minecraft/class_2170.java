// Stand-in for Minecraft's CommandManager: makes the literals that commands are built from.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

public class class_2170 {
    public static CommandDispatcher.Literal<class_2168> method_9247(String name) {
        return new CommandDispatcher.Literal<>(name);
    }
}
