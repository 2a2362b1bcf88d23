// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LivingEntity {

    private final Level level;
    private final double x, y, z;
    private float health = 20;
    private final UUID uuid = UUID.randomUUID();

    public LivingEntity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        level.entities.add(this);
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double m_20280_(LivingEntity o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    /**
     * Ignores the source and any armour and always returns true; the game's entities can refuse
     * damage, returning false.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health -= amount;
        if (health <= 0) {
            level.entities.remove(this);
        }
        return true;
    }

    public boolean isAlive() {
        return health > 0;
    }
}
