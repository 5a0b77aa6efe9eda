// Stand-in for Minecraft's BlockRenderDispatcher: names the block it draws for a state.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {

    public String getBlockModel(final BlockState state) {
        return state.getBlock().toString();
    }
}
