/*
 * Holds the mod id and the shared logger that the config uses for warnings. init only logs that
 * the mod loaded.
 */
package com.altetro.personalized;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonalizedMod {

    public static final String MOD_ID = "personalized";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        LOGGER.info("Personalized loaded");
    }
}
