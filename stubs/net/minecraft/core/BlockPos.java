// Stand-in for the game's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.dx, direction.dy, direction.dz);
    }

    public int m_123341_() {
        return x;
    }

    public int m_123343_() {
        return z;
    }
}
