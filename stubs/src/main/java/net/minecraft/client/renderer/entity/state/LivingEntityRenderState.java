// Stand-in for Minecraft's LivingEntityRenderState: what a renderer draws a mob from.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
}
