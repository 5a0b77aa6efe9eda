/*
 * Loads the client options from the JSON file in the game's config folder, and tracks the seed
 * that every randomization derives from. Every public getter goes through the synchronized
 * values(), so any call may reload the file. Reloads are throttled to one check per
 * RELOAD_CHECK_MS. A missing file is first written with defaults. The file is re-read only when
 * its modification time changes. On each re-read the seed is recomputed from the custom UUID, or
 * from the logged-in account's UUID.
 */
package com.altetro.personalized;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.client.Minecraft;

public class PersonalizedConfig {

    public static final String FILE_NAME = "personalized_client.json";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** Re-reads are throttled to one file check per interval. */
    public static final long RELOAD_CHECK_MS = 1_000L;

    /**
     * Replaced as a whole on each re-read, never edited field by field.
     */
    private static Values values = new Values();
    private static long seed;
    /**
     * Starts at -1 so the first check always reads the file, even when lastModified reports 0.
     */
    private static long loadedStamp = -1L;
    /**
     * Starts at 0, so the first call always passes the throttle.
     */
    private static long checkedAt;

    // The UUID is empty by default, which means "use the logged-in account's UUID".
    public static class Values {
        String customUuid = "";
        boolean randomizeBlocks = true;
        boolean randomizeItems = true;
        boolean randomizeEntityModels = false;
        boolean randomizeCreativeOrder = true;
    }

    public static boolean randomizeBlocks() {
        return values().randomizeBlocks;
    }

    public static boolean randomizeItems() {
        return values().randomizeItems;
    }

    public static boolean randomizeEntityModels() {
        return values().randomizeEntityModels;
    }

    public static boolean randomizeCreativeOrder() {
        return values().randomizeCreativeOrder;
    }

    /** The seed every randomized thing is derived from. */
    public static long seed() {
        values();
        return seed;
    }

    private static synchronized Values values() {
        final long now = System.currentTimeMillis();
        // Example: a call 500 ms after the last check returns the cached values without touching
        // the disk.
        if (now - checkedAt < RELOAD_CHECK_MS) return values;
        checkedAt = now;

        final File file = file();
        if (!file.exists()) {
            // If this write fails, lastModified returns 0, which still differs from -1, so read
            // runs and falls back to defaults.
            write(file, new Values());
        }

        final long stamp = file.lastModified();
        if (stamp != loadedStamp) {
            loadedStamp = stamp;
            values = read(file);
            // Only the upper 64 bits of the UUID are used. The account UUID is sampled only here,
            // so it is not re-read until the file changes.
            seed = uuid(values.customUuid).getMostSignificantBits();
        }

        return values;
    }

    private static UUID uuid(final String custom) {
        if (custom != null && !custom.isBlank()) {
            try {
                return UUID.fromString(custom.trim());
            } catch (IllegalArgumentException e) {
                PersonalizedMod.LOGGER.warn("Custom UUID \"{}\" is not a UUID, using your account UUID", custom);
            }
        }
        return Minecraft.getInstance().getUser().getProfileId();
    }

    private static File file() {
        return new File(new File(Minecraft.getInstance().gameDirectory, "config"), FILE_NAME);
    }

    private static Values read(final File file) {
        try (final Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            final Values read = GSON.fromJson(reader, Values.class);
            // An empty file parses to null. Fields absent from the JSON keep the defaults set in
            // Values.
            return read != null ? read : new Values();
        } catch (IOException | JsonParseException e) {
            PersonalizedMod.LOGGER.warn("Could not read {}", file, e);
            return new Values();
        }
    }

    private static void write(final File file, final Values defaults) {
        // The result is ignored. A missing folder then shows up as the IOException below.
        file.getParentFile().mkdirs();
        try (final Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(defaults, writer);
        } catch (IOException e) {
            PersonalizedMod.LOGGER.warn("Could not write {}", file, e);
        }
    }
}
