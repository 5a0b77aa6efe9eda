// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {

    /**
     * Returns the block's name, where Minecraft's method returns the state's model.
     */
    public String getBlockModel(BlockState state) {
        return state.getBlock().toString();
    }
}
