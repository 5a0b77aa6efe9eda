package com.altetro.personalized;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.model.monster.witch.WitchModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Client-side randomizer. Blocks and items get one cached pick per seed, and entity models get one
 * pick per renderer class.
 */
public class Personalized {

    /** Number of random tries before giving up on a pick and rendering the real thing instead. */
    public static final int PICK_TRIES = 64;
    /** Per-renderer keys land in {@code [0, ENTITY_SEED_RANGE)}. */
    public static final long ENTITY_SEED_RANGE = 1_000_000L;

    /**
     * Block picks are cached per original block until the seed changes.
     */
    private static final Map<Block, Block> BLOCKS = new ConcurrentHashMap<>();
    /** Keyed by item, so different stack sizes share one pick. */
    private static final Map<Item, ItemStack> ITEMS = new ConcurrentHashMap<>();
    /** Randomization pool: every eligible model instance, one per model class. */
    private static final Map<Class<?>, EntityModel<?>> MODELS = new ConcurrentHashMap<>();
    /** {@link #MODELS} sorted once on insert so {@link #model} indexes the same order without re-sorting per frame. */
    private static volatile List<EntityModel<?>> sortedModels = List.of();
    private static volatile long cachedSeed;
    /**
     * Bumped when a model is pooled or the seed changes, so callers holding picks can tell they
     * are stale.
     */
    private static volatile int version;

    // ---- blocks ----

    public static BlockState block(final BlockState original) {
        // Only blocks rendered as models are swapped.
        if (original.getRenderShape() != RenderShape.MODEL || !PersonalizedConfig.randomizeBlocks()) return original;
        // Runs before the cache lookup so a pick made under an older seed is never returned.
        checkSeed();

        final Block originalBlock = original.getBlock();
        final Block picked = BLOCKS.computeIfAbsent(originalBlock, Personalized::pickBlock);
        // When nothing is swapped, the original state is kept with its properties; a swapped block
        // always renders its default state.
        return picked == originalBlock ? original : picked.defaultBlockState();
    }

    private static Block pickBlock(final Block original) {
        // Seed minus registry id gives each block its own starting seed, and each try steps down
        // by one. For example, seed 1000 and id 5 try 995, 994 and so on, overlapping the tries of
        // id 6.
        final long seed = cachedSeed - BuiltInRegistries.BLOCK.getId(original);
        for (int i = 0; i < PICK_TRIES; i++) {
            final Block candidate = BuiltInRegistries.BLOCK.byId(RandomSource.create(seed - i).nextInt(BuiltInRegistries.BLOCK.size()));
            // A candidate must not be air, a liquid or a block entity, and its default state must
            // render as a model.
            if (candidate instanceof AirBlock || candidate instanceof LiquidBlock || candidate instanceof BaseEntityBlock) continue;
            if (candidate.defaultBlockState().getRenderShape() == RenderShape.MODEL) return candidate;
        }
        // After PICK_TRIES misses, the block renders as itself.
        return original;
    }

    // ---- items ----

    public static ItemStack item(final ItemStack original) {
        if (original.isEmpty() || !PersonalizedConfig.randomizeItems()) return original;
        checkSeed();

        // Every caller gets the same cached stack with count 1, so it must not be modified.
        return ITEMS.computeIfAbsent(original.getItem(), Personalized::pickItem);
    }

    private static ItemStack pickItem(final Item original) {
        final long seed = cachedSeed - BuiltInRegistries.ITEM.getId(original);
        for (int i = 0; i < PICK_TRIES; i++) {
            final Item candidate = BuiltInRegistries.ITEM.byId(RandomSource.create(seed - i).nextInt(BuiltInRegistries.ITEM.size()));
            if (candidate != Items.AIR) return new ItemStack(candidate);
        }
        return new ItemStack(original);
    }

    // ---- creative tab ----

    public static <T> Collection<T> creativeOrder(final Collection<T> entries) {
        if (!PersonalizedConfig.randomizeCreativeOrder()) return entries;

        // Shuffles a copy and leaves the caller's collection untouched.
        final List<T> shuffled = new ArrayList<>(entries);
        // Seeded from the config, so the order stays the same for one seed.
        Collections.shuffle(shuffled, new Random(PersonalizedConfig.seed()));
        return shuffled;
    }

    // ---- entity models ----

    public static synchronized void addModel(final EntityModel<?> model) {
        if (!allowedModel(model)) return;
        // A later instance of the same class replaces the earlier one in the pool.
        MODELS.put(model.getClass(), model);

        final List<EntityModel<?>> list = new ArrayList<>(MODELS.values());
        // Sorting by class name makes the same seed pick the same model whatever the registration
        // order.
        list.sort(Comparator.comparing(m -> m.getClass().getName()));

        sortedModels = list;
        version++;
    }

    /** Accepts models whose render state is the plain living or entity state. */
    private static boolean allowedModel(final EntityModel<?> model) {
        // Humanoid, witch and slime models are never pooled.
        if (model instanceof HumanoidModel || model instanceof WitchModel || model instanceof SlimeModel) return false;

        // Walks up to the nearest superclass that is parameterized over an EntityModel type and
        // decides on its first type argument.
        for (Class<?> cls = model.getClass(); cls != null && cls != EntityModel.class; cls = cls.getSuperclass()) {
            if (!(cls.getGenericSuperclass() instanceof ParameterizedType type)) continue;
            if (!(type.getRawType() instanceof Class<?> raw) || !EntityModel.class.isAssignableFrom(raw)) continue;

            Type state = type.getActualTypeArguments()[0];
            // A type variable such as S extends LivingEntityRenderState is judged by its first
            // bound.
            if (state instanceof TypeVariable<?> variable) state = variable.getBounds()[0];
            return state == LivingEntityRenderState.class || state == EntityRenderState.class;
        }
        return false;
    }

    /** True when the model is the pooled instance for its class. */
    public static boolean isRandomizable(final EntityModel<?> model) {
        // Identity check, so other instances of a pooled class are not randomizable.
        return model != null && MODELS.get(model.getClass()) == model;
    }

    public static int version() {
        checkSeed();
        return version;
    }

    /** A consistent model for one renderer. */
    public static EntityModel<?> model(final Object renderer, final EntityModel<?> own) {
        // Read once so the empty check and the index use the same list.
        final List<EntityModel<?>> models = sortedModels;
        if (models.isEmpty()) return own;

        // The renderer's class name decides which model it gets.
        final long key = (renderer.getClass().getName().hashCode() & 0x7FFFFFFFL) % ENTITY_SEED_RANGE;
        // Uses the config seed directly. The index depends on the pool size, so pooling another
        // model can change every renderer's pick.
        return models.get(RandomSource.create(PersonalizedConfig.seed() - key).nextInt(models.size()));
    }

    // ---- cache ----

    /** Drops the caches as soon as the seed changes. */
    private static synchronized void checkSeed() {
        final long seed = PersonalizedConfig.seed();
        if (seed == cachedSeed) return;

        // Clears the caches on a seed change.
        cachedSeed = seed;
        BLOCKS.clear();
        ITEMS.clear();
        version++;
    }
}
