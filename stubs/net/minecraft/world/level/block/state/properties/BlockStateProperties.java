// Stand-in for the game's BlockStateProperties: a property is its name.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {

    public static final String f_61362_ = "waterlogged";
}
