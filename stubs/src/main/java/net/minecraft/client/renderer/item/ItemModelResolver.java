// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {

    /**
     * Returns the stack's text instead of filling a render state as Minecraft's method does.
     */
    public String appendItemLayers(ItemStack stack) {
        return stack.toString();
    }
}
