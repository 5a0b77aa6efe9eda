// Stand-in for Minecraft's RenderShape: whether a block is drawn as a model.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
