// Stand-in for Minecraft's BaseEntityBlock.
package net.minecraft.world.level.block;

public class BaseEntityBlock extends Block {

    public BaseEntityBlock(String name) {
        super(name);
    }
}
