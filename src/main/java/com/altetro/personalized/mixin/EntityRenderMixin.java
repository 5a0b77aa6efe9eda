/*
 * Lets each living-entity renderer draw a model picked by Personalized. Each renderer pools its
 * own model when its constructor finishes. In submit, every read of the model field goes through
 * the redirect, which returns a pick stored on that renderer and remakes it only when
 * Personalized.version() changes.
 */
package com.altetro.personalized.mixin;

import com.altetro.personalized.Personalized;
import com.altetro.personalized.PersonalizedConfig;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class EntityRenderMixin {

    @Shadow
    protected EntityModel<?> model;
    @Unique
    private EntityModel<?> personalized$pick;
    /**
     * Version the stored pick was made for.
     */
    @Unique
    private int personalized$version;

    /** Pools the renderer's own model once it is built. */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void personalized$init(final CallbackInfo ci) {
        Personalized.addModel(model);
    }

    /** Hands over the renderer's pick, kept until the version changes, when its own model is pooled. */
    @Redirect(method = "submit", at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/entity/LivingEntityRenderer;model:Lnet/minecraft/client/model/EntityModel;"))
    private EntityModel<?> personalized$submit(final LivingEntityRenderer<?, ?> renderer) {
        // With the option off, or a model Personalized will not randomize, the field is returned
        // as is and the stored pick is left untouched.
        if (!PersonalizedConfig.randomizeEntityModels() || !Personalized.isRandomizable(model)) return model;
        final int version = Personalized.version();
        if (version != personalized$version) {
            personalized$version = version;
            personalized$pick = Personalized.model(renderer, model);
        }
        return personalized$pick;
    }
}
