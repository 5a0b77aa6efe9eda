// Stand-in for Minecraft's BaseEntityBlock: a block with a block entity.
package net.minecraft.world.level.block;

public class BaseEntityBlock extends Block {

    public BaseEntityBlock(final String name) {
        super(name);
    }
}
