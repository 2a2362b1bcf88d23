// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;

public class TickEvent {

    public enum Phase { START, END }

    public enum Side {
        CLIENT, SERVER;

        public boolean isServer() {
            return this == SERVER;
        }
    }

    public static class PlayerTickEvent {

        public final Side side;
        public final Phase phase;
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            this.side = player.m_9236_().m_5776_() ? Side.CLIENT : Side.SERVER;
            this.phase = phase;
            this.player = player;
        }
    }
}
