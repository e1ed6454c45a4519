// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    /**
     * Built from a player and a level only; Minecraft's also needs position, world, server and
     * more.
     */
    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public class_3222 method_44023() { return player; }

    public void method_9213(class_2561 message) {
        if (player != null) {
            player.method_64398(message);
        } else {
            System.out.println("[Server] " + message);
        }
    }

    public boolean method_9259(int level) { return this.level >= level; }
}
