// Stand-in for Minecraft's AirBlock: a block that is not drawn as a model.
package net.minecraft.world.level.block;

public class AirBlock extends Block {

    public AirBlock(final String name) {
        super(name);
    }

    @Override
    public RenderShape getRenderShape() {
        return RenderShape.INVISIBLE;
    }
}
