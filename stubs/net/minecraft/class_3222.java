// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.UUID;

public class class_3222 {
    private final GameProfile profile;
    private final Hunger hunger = new Hunger();
    private final Inventory inventory = new Inventory();
    public class_1937 world;
    public class_1934 mode = class_1934.field_9215;
    public int field_7520;
    public String pos = "0 64 0";
    private float health = 20;

    public class_3222(String name, class_1937 world) {
        this.profile = new GameProfile(name);
        this.world = world;
    }

    /**
     * Derives the UUID from the name as offline mode does; Minecraft takes the player's UUID from
     * the game profile.
     */
    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
    }

    public void method_64398(class_2561 message) {
        System.out.println("[" + profile.getName() + "] " + message);
    }

    public GameProfile method_7334() { return profile; }
    public class_1937 method_37908() { return world; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = health; }
    public Hunger method_7344() { return hunger; }
    public void method_7336(class_1934 mode) { this.mode = mode; }
    public Inventory method_31548() { return inventory; }

    /**
     * Writes only the inventory and a position string, unlike Minecraft's, which saves the whole
     * entity with Pos as a list of doubles.
     */
    public class_2487 method_5647(class_2487 tag) {
        class_2487 items = new class_2487();
        inventory.forEach(items::method_10569);
        tag.method_10566("Inventory", items);
        tag.method_10582("Pos", pos);
        return tag;
    }

    public static class Hunger {
        private int food = 20;
        private float saturation = 5;

        public int method_7586() { return food; }
        public float method_7589() { return saturation; }
        public void method_7580(int food) { this.food = food; }
        public void method_7581(float saturation) { this.saturation = saturation; }
    }

    // Item id to count, in name order.
    public static class Inventory extends TreeMap<String, Integer> {
        public void method_5448() { clear(); }

        public void method_7397(class_2487 items) {
            clear();
            items.method_10541().forEach(item -> put(item, items.method_10550(item)));
        }
    }
}
