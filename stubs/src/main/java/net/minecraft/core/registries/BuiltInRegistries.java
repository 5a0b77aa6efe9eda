// Stand-in for Minecraft's BuiltInRegistries: entries are numbered in the order they are registered.
package net.minecraft.core.registries;

import java.util.ArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {

    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    public static class Registry<T> extends ArrayList<T> {

        public int getId(T entry) {
            return indexOf(entry);
        }

        public T byId(int id) {
            return get(id);
        }
    }
}
