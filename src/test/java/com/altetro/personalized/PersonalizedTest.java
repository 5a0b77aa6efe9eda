package com.altetro.personalized;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class PersonalizedTest {

    static final String ACCOUNT = "8c3a0f2e-1b4d-4e5f-9a6b-7c8d9e0f1a2b";
    static final String OTHER = "1f2e3d4c-5b6a-4978-8695-a4b3c2d1e0f9";
    @TempDir
    static Path dir;
    static Path config;
    static final Item APPLE = new Item("apple");

    /** Starts the game as the README does, draws one frame and returns its lines that start with prefix. */
    static List<String> frame(final String account, final String json, final String prefix) throws Exception {
        final Path game = Files.createTempDirectory(dir, "game");
        if (json != null) Files.writeString(Files.createDirectories(game.resolve("config")).resolve(PersonalizedConfig.FILE_NAME), json);
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.Launcher", game.toString(), account).redirectErrorStream(true).start();
        process.getOutputStream().write('\n');
        process.getOutputStream().close();
        final String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out.lines().filter(line -> line.contains(prefix)).toList();
    }

    @BeforeAll
    static void game() {
        new Minecraft(dir.toFile(), new User(UUID.fromString(ACCOUNT)));
        config = dir.resolve("config").resolve(PersonalizedConfig.FILE_NAME);
        BuiltInRegistries.ITEM.addAll(List.of(Items.AIR, APPLE, new Item("stick")));
    }

    @Test
    void loads() throws Exception {
        assertEquals(1, frame(ACCOUNT, null, "Personalized loaded").size());
    }

    @Test
    void configSetsTheSeedAndSwitches() throws Exception {
        final List<String> account = frame(ACCOUNT, null, "item ");
        assertEquals(account, frame(ACCOUNT, "{\"customUuid\": \"not a uuid\"}", "item "));
        assertEquals(1, frame(ACCOUNT, "{\"customUuid\": \"not a uuid\"}", "is not a UUID").size());
        assertEquals(frame(OTHER, null, "item "), frame(ACCOUNT, "{\"customUuid\": \"" + OTHER + "\"}", "item "));
        frame(ACCOUNT, "{\"randomizeItems\": false}", "item ").forEach(line -> assertEquals(line.split(" ")[1], line.split(" ")[3], line));
    }

    @Test
    void itemsAreDrawnAsTheirPicks() throws Exception {
        final List<String> items = frame(ACCOUNT, null, "item ");
        assertEquals("item air -> air", items.get(0));
        assertEquals(items, frame(ACCOUNT, null, "item "));
        assertNotEquals(items, frame(OTHER, null, "item "));
        assertTrue(items.stream().anyMatch(line -> !line.split(" ")[1].equals(line.split(" ")[3])), items.toString());
    }

    @Test
    void configIsWrittenReloadedAndFallsBack() throws Exception {
        Thread.sleep(1100);
        final long account = PersonalizedConfig.seed();
        final ItemStack pick = Personalized.item(new ItemStack(APPLE));
        assertSame(pick, Personalized.item(new ItemStack(APPLE)));
        assertEquals(UUID.fromString(ACCOUNT).getMostSignificantBits(), account);
        assertTrue(Files.readString(config).contains("\"randomizeEntityModels\": false"));
        Thread.sleep(50);
        Files.writeString(config, "{\"customUuid\": \"" + OTHER + "\"}");
        assertEquals(account, PersonalizedConfig.seed());
        Thread.sleep(1100);
        assertEquals(UUID.fromString(OTHER).getMostSignificantBits(), PersonalizedConfig.seed());
        assertNotSame(pick, Personalized.item(new ItemStack(APPLE)));
        Files.writeString(config, "{\"customUuid\": \"nope\", \"randomizeItems\": false}");
        Thread.sleep(1100);
        assertEquals(account, PersonalizedConfig.seed());
        assertFalse(PersonalizedConfig.randomizeItems());
        Files.delete(config);
        Thread.sleep(1100);
        assertTrue(PersonalizedConfig.randomizeItems());
        assertTrue(Files.exists(config));
    }

    @Test
    void emptyStacksPassThrough() {
        final ItemStack air = new ItemStack(Items.AIR);
        assertSame(air, Personalized.item(air));
    }
}
