// Stand-in for Minecraft's WitchModel.
package net.minecraft.client.model.monster.witch;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Built without parts, where Minecraft's WitchModel takes a root ModelPart.
 */
public class WitchModel extends EntityModel<LivingEntityRenderState> {
}
