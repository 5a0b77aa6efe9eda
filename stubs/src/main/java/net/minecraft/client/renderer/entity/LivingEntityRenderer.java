// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public abstract class LivingEntityRenderer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> {

    protected M model;

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    /**
     * Returns the model's name instead of drawing anything as Minecraft's submit does.
     */
    public String submit(S state) {
        return model.toString();
    }
}
