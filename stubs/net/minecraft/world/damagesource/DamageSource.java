// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

public class DamageSource {

    public static class Sources {

        public DamageSource m_269425_() {
            return new DamageSource();
        }
    }
}
