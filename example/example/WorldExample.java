/*
 * Drives the mod by hand in a small world: it lays a floor, adds a player and two mobs, and
 * constructs RandomBlockMutation. It then places ten stone blocks through place events and posts
 * 1200 ticks. A map of recorded states kept beside the level lets it report how many blocks the
 * ticks changed and whether each mob lives.
 */
package example;

import com.example.randomblockmutation.RandomBlockMutation;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Does the host's part: makes a small world, loads the mod as Forge does and posts the game's events. */
public class WorldExample {

    public static void main(String[] args) {
        Level level = new Level(false);
        BlockState stone = Blocks.f_50069_.m_49966_();
        Map<BlockPos, BlockState> world = new HashMap<>();
        for (int x = -14; x <= 14; x++) {
            for (int z = -14; z <= 14; z++) {
                // Stone over buried dirt.
                world.put(new BlockPos(x, 63, z), stone);
                world.put(new BlockPos(x, 62, z), Blocks.f_50493_.m_49966_());
                world.put(new BlockPos(x, 61, z), stone);
            }
        }
        // The map keeps its own entries after this, so it can later be compared with what the
        // level holds.
        world.forEach((pos, state) -> level.m_7731_(pos, state, 3));
        Player player = new Player(level, 0.5, 64, 0.5);
        // The mobs stand 5 and 20 blocks east of the player on one row, so the last line contrasts
        // a near mob with a far one.
        LivingEntity mob5 = new LivingEntity(level, 5.5, 64, 0.5), mob20 = new LivingEntity(level, 20.5, 64, 0.5);
        new RandomBlockMutation();

        for (int x = -5; x < 5; x++) {
            BlockPos pos = new BlockPos(x, 64, -3);
            level.m_7731_(pos, stone, 3);
            MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, stone, player));
            // Records the state the place handlers left, so the final count covers only changes
            // made during the ticks.
            world.put(pos, level.m_8055_(pos));
            System.out.println("placed stone at " + pos + ": " + ForgeRegistries.BLOCKS.getKey(world.get(pos).m_60734_()).m_135815_());
        }
        for (int tick = 0; tick < 1200; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        // Drops every position whose level state still matches the record, so size counts changed
        // blocks among the 2,533 tracked positions (29 × 29 × 3 floor blocks plus 10 placed).
        world.keySet().removeIf(pos -> level.m_8055_(pos).equals(world.get(pos)));
        System.out.println(world.size() + " blocks changed; alive: mob 5 off " + mob5.isAlive() + ", mob 20 off " + mob20.isAlive());
    }
}
