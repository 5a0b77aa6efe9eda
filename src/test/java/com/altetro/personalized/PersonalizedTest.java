/*
 * Checks the mod from outside by starting the launcher in a separate JVM for each frame and
 * matching its printed text, and checks smaller rules directly in one JVM in rules. Each frame
 * gets its own temporary game folder, with a config file only when JSON is given.
 */
package com.altetro.personalized;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.model.monster.witch.WitchModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PersonalizedTest {

    static final String ACCOUNT = "8c3a0f2e-1b4d-4e5f-9a6b-7c8d9e0f1a2b", OTHER = "6b1c7d3e-2a4f-4b8c-9d0e-1f2a3b4c5d6e";

    /** The output of one frame of the game, started as the README starts it. */
    static String frame(final String account, final String json) throws Exception {
        // The target folder must already exist, since createTempDirectory does not create missing
        // parents.
        final Path game = Files.createTempDirectory(Path.of("target"), "game");
        if (json != null) Files.writeString(Files.createDirectories(game.resolve("config")).resolve(PersonalizedConfig.FILE_NAME), json);
        // Arguments follow Main's order, folder then UUID; stderr is merged so logged warnings
        // appear in the compared text.
        final Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher", game.toString(), account)
                .redirectErrorStream(true).start();
        // One line makes Main's loop draw exactly one frame; closing the stream ends hasNextLine,
        // so the child exits and readAllBytes returns.
        process.getOutputStream().write('\n');
        process.getOutputStream().close();
        return new String(process.getInputStream().readAllBytes());
    }

    @Test
    void loads() throws Exception {
        assertTrue(frame(ACCOUNT, null).startsWith("[main] INFO personalized - Personalized loaded"));
    }

    @Test
    void configSetsTheSeed() throws Exception {
        // An invalid customUuid must keep the account's own frame, with the warning inserted after
        // the first line ending in air.
        final String warning = "air\n[main] WARN personalized - Custom UUID \"x\" is not a UUID, using your account UUID\n";
        assertEquals(frame(ACCOUNT, null).replaceFirst("air\n", warning), frame(ACCOUNT, "{\"customUuid\": \"x\"}"));
        assertEquals(frame(OTHER, null), frame(ACCOUNT, "{\"customUuid\": \"" + OTHER + "\"}"));
    }

    @Test
    void itemsAreDrawnAsTheirPicks() throws Exception {
        assertTrue(frame(ACCOUNT, null).contains("item air -> air\nitem apple -> diamond\nitem stick -> apple\n"));
        assertTrue(frame(ACCOUNT, "{\"randomizeItems\": false}").contains("item apple -> apple\nitem stick -> stick\n"));
    }

    @Test
    void blocksAreDrawnAsTheirPicks() throws Exception {
        // Air and water, the two blocks with an INVISIBLE render shape, keep themselves, while
        // stone, dirt and chest change.
        assertTrue(frame(ACCOUNT, null).contains("air -> air\nblock stone -> sand\nblock water -> water\nblock dirt -> glass\nblock chest -> stone\n"));
        assertTrue(frame(ACCOUNT, "{\"randomizeBlocks\": false}").contains("block stone -> stone\nblock water -> water\nblock dirt -> dirt\n"));
    }

    @Test
    void creativeTabIsShuffledBySeed() throws Exception {
        assertTrue(frame(ACCOUNT, null).contains("tab [apple, diamond, bread, torch, stick]"));
        assertTrue(frame(OTHER, null).contains("tab [bread, apple, stick, diamond, torch]"));
        assertTrue(frame(ACCOUNT, "{\"randomizeCreativeOrder\": false}").contains("tab [apple, stick, diamond, bread, torch]"));
    }

    @Test
    void mobsAreDrawnWithPooledModelsWhenSwitchedOn() throws Exception {
        final String on = "{\"randomizeEntityModels\": true}";
        // endsWith checks only the last lines, so the CowRenderer line is asserted only for the
        // other account.
        assertTrue(frame(ACCOUNT, null).endsWith("mob PigRenderer -> PigModel\nmob ZombieRenderer -> HumanoidModel\n"));
        assertTrue(frame(ACCOUNT, on).endsWith("mob PigRenderer -> CowModel\nmob ZombieRenderer -> HumanoidModel\n"));
        assertTrue(frame(OTHER, on).endsWith("mob CowRenderer -> PigModel\nmob PigRenderer -> PigModel\nmob ZombieRenderer -> HumanoidModel\n"));
    }

    /** The rules the jobs rest on, in one game whose seed changes. */
    @Test
    void rules() throws Exception {
        final Path game = Files.createTempDirectory(Path.of("target"), "game");
        // Constructing Minecraft sets the static instance that getInstance returns for the calls
        // below.
        new Minecraft(game.toFile(), new User(UUID.fromString(ACCOUNT)));
        final Block chest = new BaseEntityBlock("chest"), stone = new Block("stone");
        final Item apple = new Item("apple");
        // Stone is the one block that can be picked.
        BuiltInRegistries.BLOCK.addAll(List.of(chest, stone, new BaseEntityBlock("bed")));
        BuiltInRegistries.ITEM.add(apple);
        final BlockState state = new BlockState(stone);
        // Stone can only become stone, and the very state passed in must come back, not stone's
        // default; chest must turn into stone's default state object.
        assertSame(state, Personalized.block(state));
        assertSame(stone.defaultBlockState(), Personalized.block(chest.defaultBlockState()));

        class OwnState extends LivingEntityRenderState {
        }
        class PlainModel extends EntityModel<LivingEntityRenderState> {
        }
        final EntityModel<?> first = new PlainModel(), latest = new PlainModel();
        // Pooling must change the version; the first PlainModel pooled must not be randomizable,
        // and the one pooled after it must be.
        Personalized.addModel(first);
        final int version = Personalized.version();
        Personalized.addModel(latest);
        assertNotEquals(version, Personalized.version());
        assertFalse(Personalized.isRandomizable(first));
        assertTrue(Personalized.isRandomizable(latest));
        for (final EntityModel<?> model : List.of(new HumanoidModel<>(), new WitchModel(), new SlimeModel(), new EntityModel<OwnState>() {})) {
            Personalized.addModel(model);
            assertFalse(Personalized.isRandomizable(model));
        }

        final ItemStack pick = Personalized.item(new ItemStack(apple));
        assertSame(pick, Personalized.item(new ItemStack(apple)));
        Thread.sleep(50);
        // This test never makes the config folder, so the calls above must have created it or the
        // write throws.
        Files.writeString(game.resolve("config").resolve(PersonalizedConfig.FILE_NAME), "{\"customUuid\": \"" + OTHER + "\"}");
        // Right after the rewrite the old pick must still come back; 1100 ms later a new one must,
        // so the file is reread within that window.
        assertSame(pick, Personalized.item(new ItemStack(apple)));
        Thread.sleep(1100);
        assertNotSame(pick, Personalized.item(new ItemStack(apple)));
    }
}
