package com.altetro.personalized.mixin;

import com.altetro.personalized.Personalized;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(BlockRenderDispatcher.class)
public abstract class BlockRenderMixin {

    /** Swaps the state argument before the dispatcher looks up its model, so the picked block is drawn. */
    @ModifyVariable(method = "getBlockModel", at = @At("HEAD"), argsOnly = true)
    private BlockState personalized$getBlockModel(final BlockState original) {
        return Personalized.block(original);
    }
}
