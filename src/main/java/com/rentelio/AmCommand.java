/*
 * Toggles a per-player admin mode through the /am command by snapshotting a player's inventory,
 * experience, health, hunger, saturation and dimension, switching game mode, and later writing
 * that snapshot back. register fills the shared playerStates map from the save file, adds the
 * command, and hooks one save on server stop. Whether a player is in admin mode is decided only by
 * whether playerStates holds their UUID. Every toggle rewrites the whole file from the map, so the
 * file mirrors the map after each command.
 */
package com.rentelio;

import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.slf4j.Logger;

public class AmCommand {
    /**
     * Holds one saved-state compound per player currently in admin mode; a present key means the
     * next /am restores, an absent key means the next /am snapshots.
     */
    private static final Map<UUID, class_2487> playerStates = new HashMap<>();
    /**
     * The relative path resolves against the process working directory, not the world folder, so
     * all worlds run from the same directory share one file.
     */
    private static final File SAVE_FILE = new File("config/player_states.dat");
    private static final Logger LOGGER = AdminMode.LOGGER;
    /**
     * Set once the stop hook is added, so repeated register calls do not stack several save
     * listeners.
     */
    private static boolean stoppingSaveRegistered;

    /**
     * Each call reloads the file with put and without clearing the map, so file entries overwrite
     * matching UUIDs while in-memory entries missing from the file are kept.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        loadPlayerStates(); // Cargar datos al iniciar

        dispatcher.register(
                class_2170.method_9247("am")
                        .requires(source -> {
                            // Usar el mod de permisos si está presente; si no, nivel de operador 2
                            try {
                                // The class lookup runs each time the requirement is evaluated,
                                // and a missing class drops to the plain operator-level check
                                // below.
                                Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
                                return Permissions.check(source, "adminmode.use", 2);
                            } catch (ClassNotFoundException e) {
                                return source.method_9259(2);
                            }
                        })
                        .executes(context -> {
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();

                            // A console or other non-player source gets an error message but still
                            // returns 1, the same value as a successful toggle.
                            if (player == null) {
                                source.method_9213(class_2561.method_43470("You must be a player to use this command!"));
                                return 1;
                            }

                            UUID playerId = player.method_5667();
                            String playerName = player.method_7334().getName();

                            if (playerStates.containsKey(playerId)) {
                                // Cambiar de Creative Mode a Survival Mode y restaurar el estado guardado
                                class_2487 savedState = playerStates.get(playerId);
                                // The stored string is an identifier such as
                                // "minecraft:the_nether", turned back into a world key to compare
                                // with the player's current world.
                                String savedDimension = savedState.method_10558("dimension");
                                class_5321<class_1937> savedDimensionKey = class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(savedDimension));
                                class_5321<class_1937> currentDimensionKey = player.method_37908().method_27983();

                                // A mismatch blocks the restore and leaves the entry in place. For
                                // example, a snapshot taken in "minecraft:the_nether" while the
                                // player stands in the overworld shows "Nether" and changes
                                // nothing.
                                if (!currentDimensionKey.equals(savedDimensionKey)) {
                                    String friendlyDimensionName = switch (savedDimension) {
                                        case "minecraft:overworld" -> "Overworld";
                                        case "minecraft:the_nether" -> "Nether";
                                        case "minecraft:the_end" -> "End";
                                        // Any other identifier, such as a modded dimension, is
                                        // shown raw.
                                        default -> savedDimension;
                                    };

                                    player.method_64398(
                                            class_2561.method_43470("You must return to the ")
                                                    .method_27694(style -> style.method_36139(0xFFFFFF))
                                                    .method_10852(
                                                            class_2561.method_43470(friendlyDimensionName)
                                                                    .method_27694(style -> style.method_36139(0xE65C6C))
                                                    )
                                                    .method_10852(
                                                            class_2561.method_43470(" before disabling AdminMode.")
                                                                    .method_27694(style -> style.method_36139(0xFFFFFF))
                                                    )
                                    );
                                    return 1;
                                }

                                // The saved inventory replaces what the player holds, so items
                                // gained while in creative are lost. Only the "Inventory" list of
                                // the saved player data is read back.
                                player.method_31548().method_7397(savedState.method_10562("inventory").method_10554("Inventory", 10));
                                // The stored values are read back with the same keys and getters
                                // used when saving; hunger is read as a float and cast to int,
                                // dropping any fraction.
                                player.field_7520 = savedState.method_10550("experience");
                                player.method_6033(savedState.method_10583("health"));
                                player.method_7344().method_7580((int) savedState.method_10583("hunger"));
                                player.method_7344().method_7581(savedState.method_10583("saturation"));
                                // The game mode changes only after every stat is restored.
                                player.method_7336(class_1934.field_9215);

                                // Mensaje para el jugador
                                player.method_64398(class_2561.method_43470("Your inventory is restored."));
                                player.method_64398(
                                        class_2561.method_43470("AdminMode OFF!")
                                                .method_27694(style -> style.method_36139(0xE65C6C))
                                );


                                LOGGER.info("{} switched back to Survival Mode. AdminMode is OFF.", playerName);

                                // Removal comes after the restore and before the save, so the file
                                // stops holding this player only once their state has been
                                // applied.
                                playerStates.remove(playerId);
                                savePlayerStates(); // Guardar cambios
                            } else {
                                // Cambiar de Survival Mode a Creative Mode y guardar el estado del jugador
                                class_2487 savedState = new class_2487();
                                // The whole player data compound is stored under "inventory", but
                                // only its "Inventory" list is read when restoring.
                                savedState.method_10566("inventory", player.method_5647(new class_2487()));
                                savedState.method_10569("experience", player.field_7520);
                                savedState.method_10548("health", player.method_6032());
                                savedState.method_10548("hunger", player.method_7344().method_7586());
                                savedState.method_10548("saturation", player.method_7344().method_7589());
                                // Written as the namespaced id string, the form the switch on
                                // restore matches, e.g. "minecraft:overworld".
                                savedState.method_10582("dimension", player.method_37908().method_27983().method_29177().toString());

                                // The snapshot is stored and written to disk before the game mode
                                // changes, so the saved state is on file before the player's mode
                                // switches.
                                playerStates.put(playerId, savedState);
                                savePlayerStates(); // Guardar cambios

                                // Mensaje para el jugador
                                player.method_64398(class_2561.method_43470("Your inventory is saved."));
                                player.method_7336(class_1934.field_9220);
                                player.method_64398(
                                        class_2561.method_43470("AdminMode ON!")
                                                .method_27694(style -> style.method_36139(0x5CE688)) // Verde
                                );

                                LOGGER.info("{} switched to Creative Mode. AdminMode is ON.", playerName);
                                // Runs on the same inventory object that the restore refills, and
                                // only after the snapshot has been taken and saved.
                                player.method_31548().method_5448();
                            }
                            return 1;
                        })
        );

        if (!stoppingSaveRegistered) {
            stoppingSaveRegistered = true;
            ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
                savePlayerStates(); // Guardar datos al apagar el servidor
            });
        }
    }

    /**
     * Builds a root compound holding "players", keyed by each UUID as a string and mapping to that
     * player's state, then overwrites the file. An IOException is only printed, so the toggle
     * still completes and the map keeps the entry.
     */
    private static void savePlayerStates() {
        class_2487 root = new class_2487();
        class_2487 players = new class_2487();

        for (Map.Entry<UUID, class_2487> entry : playerStates.entrySet()) {
            players.method_10566(entry.getKey().toString(), entry.getValue());
        }

        root.method_10566("players", players);

        try {
            // Needed on a first run, when the config folder may not exist yet.
            Files.createDirectories(Path.of("config")); // Asegurarse de que la carpeta existe
            class_2507.method_10630(root, SAVE_FILE.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void loadPlayerStates() {
        // With no file, the map is left as it is.
        if (!SAVE_FILE.exists()) {
            return; // Si no hay archivo guardado, no cargar nada
        }

        try {
            class_2487 root = class_2507.method_10633(SAVE_FILE.toPath());
            class_2487 players = root.method_10562("players");

            for (String key : players.method_10541()) {
                // Keys are turned back from strings into UUIDs, reversing the toString used by
                // savePlayerStates.
                playerStates.put(UUID.fromString(key), players.method_10562(key));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Kept aside, as the next save would overwrite it.
            SAVE_FILE.renameTo(new File(SAVE_FILE + ".bak"));
        }
    }
}
