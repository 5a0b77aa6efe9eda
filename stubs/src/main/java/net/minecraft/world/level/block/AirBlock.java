// Stand-in for Minecraft's AirBlock.
package net.minecraft.world.level.block;

public class AirBlock extends Block {

    /**
     * Takes a name, where Minecraft's AirBlock takes block properties.
     */
    public AirBlock(String name) {
        super(name);
    }

    @Override
    public RenderShape getRenderShape() {
        return RenderShape.INVISIBLE;
    }
}
