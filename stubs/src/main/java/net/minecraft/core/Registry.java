// Stand-in for Minecraft's registries: entries numbered in the order they are registered.
package net.minecraft.core;

import java.util.ArrayList;

public class Registry<T> extends ArrayList<T> {

    public int getId(final T entry) {
        return indexOf(entry);
    }

    public T byId(final int id) {
        return get(id);
    }
}
