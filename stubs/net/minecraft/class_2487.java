// Stand-in for Minecraft's NbtCompound: named ints, floats, strings and compounds, which also stand for lists.
package net.minecraft;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class class_2487 implements Serializable {
    private final Map<String, Object> values = new TreeMap<>();

    public void method_10566(String key, class_2487 value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10548(String key, float value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public String method_10558(String key) { return (String) values.getOrDefault(key, ""); }
    public class_2487 method_10562(String key) { return (class_2487) values.getOrDefault(key, new class_2487()); }
    /**
     * Ignores the type and returns a compound standing for the list, unlike Minecraft, which
     * returns an NbtList of that element type.
     */
    public class_2487 method_10554(String key, int type) { return method_10562(key); }
    public int method_10550(String key) { return (int) values.getOrDefault(key, 0); }
    public float method_10583(String key) { return (float) values.getOrDefault(key, 0f); }
    public Set<String> method_10541() { return values.keySet(); }
}
