// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Has a no-argument constructor, where Minecraft's HumanoidModel takes a root ModelPart.
 */
public class HumanoidModel<S extends LivingEntityRenderState> extends EntityModel<S> {
}
