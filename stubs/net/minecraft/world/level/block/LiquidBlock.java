// Stand-in for the game's LiquidBlock.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
}
