// Stand-in for Minecraft's ItemModelResolver: names the item it draws for a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {

    public String appendItemLayers(final ItemStack stack) {
        return stack.toString();
    }
}
