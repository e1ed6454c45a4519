package com.rentelio;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdminMode implements ModInitializer {

    public static final String MOD_ID = "adminmode";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);


    @Override
    public void onInitialize() {

        LOGGER.info("Initializing AdminMode");
        // The callback can fire more than once, and each call re-registers /am and reloads saved
        // states.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                AmCommand.register(dispatcher) // Registrar el comando `/am`
        );

    }
}
