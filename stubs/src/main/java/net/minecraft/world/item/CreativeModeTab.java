// Stand-in for Minecraft's CreativeModeTab: a tab of stacks.
package net.minecraft.world.item;

import java.util.Collection;

public class CreativeModeTab {

    private final Collection<ItemStack> displayItems;

    public CreativeModeTab(final Collection<ItemStack> displayItems) {
        this.displayItems = displayItems;
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }
}
