// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {

    private final String name;
    /**
     * Each block has one state here, while Minecraft's blocks get a state for each mix of property
     * values.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(String name) {
        this.name = name;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public RenderShape getRenderShape() {
        return RenderShape.MODEL;
    }

    @Override
    public String toString() {
        return name;
    }
}
