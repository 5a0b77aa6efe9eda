// Stand-in for Minecraft's SlimeModel.
package net.minecraft.client.model.monster.slime;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Built without parts, where Minecraft's SlimeModel takes a root ModelPart.
 */
public class SlimeModel extends EntityModel<LivingEntityRenderState> {
}
