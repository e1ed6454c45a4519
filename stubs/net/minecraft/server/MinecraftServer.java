// Stand-in for the Minecraft dedicated server and Fabric Loader: starts the mods, builds the commands and reads console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    public static void main(String[] args) throws Exception {
        // Reads only the main entrypoints and expects each to be a plain class name; Fabric Loader
        // also accepts object entries with an adapter.
        try (Reader modJson = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(modJson).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

        class_2168 console = new class_2168(null, 4);
        Map<String, class_2168> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            // The join, set, show and run lines are console commands of this stub only; any other
            // line goes to the dispatcher as the console.
            String[] words = line.trim().split(" +", 4);
            class_2168 playerSource = words.length > 1 ? players.get(words[1]) : null;
            class_3222 player = playerSource == null ? null : playerSource.method_44023();
            class_2168 source = words[0].equals("run") && player != null ? playerSource : console;
            try {
                switch (words[0]) {
                    case "join" -> players.put(words[1],
                            new class_2168(new class_3222(words[1], world("minecraft:overworld")), Integer.parseInt(words[2])));
                    case "set" -> set(player, words[2], words[3]);
                    case "show" -> System.out.printf("%s: %s %s pos=%s xp=%d health=%s food=%d saturation=%s items=%s%n", words[1],
                            player.mode == class_1934.field_9220 ? "creative" : "survival", player.method_37908().method_27983().method_29177(),
                            player.pos, player.field_7520, player.method_6032(), player.method_7344().method_7586(),
                            player.method_7344().method_7589(), player.method_31548());
                    case "run" -> dispatcher.execute(line.trim().split(" +", 3)[2], playerSource);
                    default -> dispatcher.execute(line, console);
                }
            } catch (Exception e) {
                source.method_9213(class_2561.method_43470(e.getMessage()));
            }
        }
        // The stopping event gets a fresh MinecraftServer, not one holding the players.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(new MinecraftServer());
    }

    private static void set(class_3222 player, String key, String value) {
        switch (key) {
            case "xp" -> player.field_7520 = Integer.parseInt(value);
            case "health" -> player.method_6033(Float.parseFloat(value));
            case "food" -> player.method_7344().method_7580(Integer.parseInt(value));
            case "saturation" -> player.method_7344().method_7581(Float.parseFloat(value));
            case "dim" -> player.world = world(value);
            case "pos" -> player.pos = value;
            default -> player.method_31548().put(key, Integer.parseInt(value));
        }
    }

    private static class_1937 world(String id) {
        return new class_1937(class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(id)));
    }
}
