// Stand-in for the game's ChunkStatus: f_62326_ is FULL.
package net.minecraft.world.level.chunk;

public enum ChunkStatus {
    f_62326_
}
