// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEvent {

    /**
     * Not cancelable here, unlike Forge's.
     */
    public record EntityPlaceEvent(Level getLevel, BlockPos getPos, BlockState getPlacedBlock, LivingEntity getEntity) {
    }
}
