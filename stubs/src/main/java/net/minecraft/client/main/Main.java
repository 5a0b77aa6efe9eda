// Stand-in for the Minecraft client, started with the game folder and the account UUID: it draws a frame as
// text for each line of standard input.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

import static net.minecraft.core.registries.BuiltInRegistries.*;

public class Main {

    /**
     * Reads the folder and UUID by position, while Minecraft's Main parses named options such as
     * --gameDir and --uuid.
     */
    public static void main(String[] args) {
        new Minecraft(new File(args[0]), new User(UUID.fromString(args[1])));
        Collections.addAll(BLOCK, new AirBlock("air"), new Block("stone"), new LiquidBlock("water"), new Block("dirt"),
                new BaseEntityBlock("chest"), new Block("sand"), new Block("glass"));
        Collections.addAll(ITEM, Items.AIR, new Item("apple"), new Item("stick"), new Item("diamond"), new Item("bread"), new Item("torch"));
        CreativeModeTab tab = new CreativeModeTab(ITEM.subList(1, ITEM.size()).stream().map(ItemStack::new).toList());
        List<LivingEntityRenderer<LivingEntityRenderState, ?>> mobs = List.of(new CowRenderer(), new PigRenderer(), new ZombieRenderer());
        BlockRenderDispatcher blocks = new BlockRenderDispatcher();
        ItemModelResolver items = new ItemModelResolver();
        Scanner in = new Scanner(System.in);
        for (; in.hasNextLine(); in.nextLine()) {
            for (Block block : BLOCK) System.out.println("block " + block + " -> " + blocks.getBlockModel(block.defaultBlockState()));
            for (Item item : ITEM) System.out.println("item " + item + " -> " + items.appendItemLayers(new ItemStack(item)));
            System.out.println("tab " + tab.getDisplayItems());
            for (var mob : mobs) System.out.println("mob " + mob.getClass().getSimpleName() + " -> " + mob.submit(new LivingEntityRenderState()));
        }
    }

    static class CowModel extends EntityModel<LivingEntityRenderState> {
    }

    static class PigModel extends EntityModel<LivingEntityRenderState> {
    }

    static class CowRenderer extends LivingEntityRenderer<LivingEntityRenderState, CowModel> {
        CowRenderer() {
            super(new CowModel());
        }
    }

    static class PigRenderer extends LivingEntityRenderer<LivingEntityRenderState, PigModel> {
        PigRenderer() {
            super(new PigModel());
        }
    }

    static class ZombieRenderer extends LivingEntityRenderer<LivingEntityRenderState, HumanoidModel<LivingEntityRenderState>> {
        ZombieRenderer() {
            super(new HumanoidModel<>());
        }
    }
}
