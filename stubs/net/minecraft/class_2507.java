// Stand-in for Minecraft's NbtIo.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_2507 {
    public static void method_10630(class_2487 tag, Path path) throws IOException {
        // Uses Java object serialization, not Minecraft's binary NBT format.
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(path))) {
            out.writeObject(tag);
        }
    }

    public static class_2487 method_10633(Path path) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(path))) {
            return (class_2487) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
