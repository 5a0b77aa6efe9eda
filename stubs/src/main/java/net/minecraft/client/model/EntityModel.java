// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * Minecraft's EntityModel is built from a root ModelPart; this one has none.
 */
public abstract class EntityModel<S extends EntityRenderState> {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
