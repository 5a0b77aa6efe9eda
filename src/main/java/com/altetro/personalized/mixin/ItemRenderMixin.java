/*
 * Swaps the stack given to ItemModelResolver.appendItemLayers, at the start of that method, for
 * Personalized.item's cached pick. Item layers are then built from the randomized item, while the
 * caller's stack stays as it was.
 */
package com.altetro.personalized.mixin;

import com.altetro.personalized.Personalized;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemModelResolver.class)
public abstract class ItemRenderMixin {

    @ModifyVariable(method = "appendItemLayers", at = @At("HEAD"), argsOnly = true)
    private ItemStack personalized$appendItemLayers(final ItemStack original) {
        return Personalized.item(original);
    }
}
