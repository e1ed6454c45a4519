// Stand-in for the Fabric permissions API: no permissions mod is installed, so the default level decides.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {
    public static boolean check(class_2168 source, String permission, int defaultLevel) {
        return source.method_9259(defaultLevel);
    }
}
