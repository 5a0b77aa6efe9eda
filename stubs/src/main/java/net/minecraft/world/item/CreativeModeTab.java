// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.Collection;

public class CreativeModeTab {

    private final Collection<ItemStack> displayItems;

    /**
     * Takes its items ready-made, where Minecraft's tabs come from a builder and fill their items
     * when built.
     */
    public CreativeModeTab(Collection<ItemStack> displayItems) {
        this.displayItems = displayItems;
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }
}
