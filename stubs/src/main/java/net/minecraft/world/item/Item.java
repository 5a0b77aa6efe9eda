// Stand-in for Minecraft's Item: a named item.
package net.minecraft.world.item;

public class Item {

    private final String name;

    public Item(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
