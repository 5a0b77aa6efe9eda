/*
 * Reorders what every creative tab shows by passing the list getDisplayItems is about to return
 * through Personalized.creativeOrder and returning that result instead.
 */
package com.altetro.personalized.mixin;

import com.altetro.personalized.Personalized;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeTab.class)
public abstract class CreativeTabMixin {

    /** Hands back the tab's entries in the seeded order; the tab keeps its own. */
    @Inject(method = "getDisplayItems", at = @At("RETURN"), cancellable = true)
    private void personalized$getDisplayItems(final CallbackInfoReturnable<Collection<ItemStack>> cir) {
        // setReturnValue is allowed only because the injection is declared cancellable; without
        // that flag Mixin throws when the value is replaced.
        cir.setReturnValue(Personalized.creativeOrder(cir.getReturnValue()));
    }
}
