/*
 * Fabric client entrypoint that runs the shared PersonalizedMod initialization when the client
 * starts.
 */
package com.altetro.personalized.platform.fabric;

import com.altetro.personalized.PersonalizedMod;

import net.fabricmc.api.ClientModInitializer;

public class PersonalizedModFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        PersonalizedMod.init();
    }
}
