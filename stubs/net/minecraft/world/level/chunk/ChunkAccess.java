// Stand-in for the game's ChunkAccess.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface ChunkAccess {

    BlockState m_8055_(BlockPos pos);
}
