// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.phys.AABB;

public class Level {

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();
    public final List<LivingEntity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Flags are ignored here.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        loadedChunks.add(List.of(pos.x() >> 4, pos.z() >> 4));
        return true;
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public Level m_7726_() {
        return this;
    }

    /**
     * A chunk with no block ever set gives null here, whatever the status or load flag; the game
     * can load it.
     */
    public ChunkAccess m_7587_(int chunkX, int chunkZ, ChunkStatus status, boolean load) {
        return loadedChunks.contains(List.of(chunkX, chunkZ)) ? this::m_8055_ : null;
    }

    public <T extends LivingEntity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> e.m_20191_().intersects(box) && test.test(e)).toList();
    }

    public DamageSource.Sources m_269111_() {
        return new DamageSource.Sources();
    }
}
