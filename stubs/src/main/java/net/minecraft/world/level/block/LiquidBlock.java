// Stand-in for Minecraft's LiquidBlock: a block that is not drawn as a model.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {

    public LiquidBlock(final String name) {
        super(name);
    }

    @Override
    public RenderShape getRenderShape() {
        return RenderShape.INVISIBLE;
    }
}
