/*
 * Tests the mod by building levels, constructing RandomBlockMutation and posting place and tick
 * events on the bus, then checking blocks and printed text. All output goes to one shared buffer
 * that start clears. floor returns a map of recorded states that changes checks against the level
 * and then updates, so each call counts only changes since the last.
 */
package com.example.randomblockmutation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class MutationHandlerTest {

    static final BlockState OBSIDIAN = Blocks.f_50080_.m_49966_();
    /** What the players are shown. */
    static final ByteArrayOutputStream SHOWN = new ByteArrayOutputStream();

    static {
        // Autoflush makes each println reach SHOWN before an assertion reads it.
        System.setOut(new PrintStream(SHOWN, true));
    }

    /**
     * One tick is a START event followed by an END event for the same player.
     */
    static void tick(Player player, int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /**
     * Clearing after the mod is constructed keeps anything it prints then out of the checks; the
     * player stands in block (0, 64, 0), just above the stone.
     */
    static Player start(Level level) {
        new RandomBlockMutation();
        SHOWN.reset();
        return new Player(level, 0.5, 64, 0.5);
    }

    /** A stone floor under the player, over obsidian with dirt buried in it at y 61. */
    static Map<BlockPos, BlockState> floor(Level level) {
        // Obsidian lies above and below the dirt, so the y 61 layer is covered from above and
        // below; changes fails if any y 61 block or any obsidian changes.
        Map<BlockPos, BlockState> world = new HashMap<>();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                world.put(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
                world.put(new BlockPos(x, 62, z), OBSIDIAN);
                world.put(new BlockPos(x, 61, z), Blocks.f_50493_.m_49966_());
                world.put(new BlockPos(x, 60, z), OBSIDIAN);
            }
        }
        world.forEach((pos, state) -> level.m_7731_(pos, state, 3));
        return world;
    }

    /** Counts and takes in the blocks that differ from before, each checked. */
    static int changes(Level level, Map<BlockPos, BlockState> before, int maxDistanceSq) {
        // Each difference must lie within maxDistanceSq, measured as squared block distance from
        // (0, 64, 0). setValue returns the old state for the obsidian check and stores the new
        // one. Example: a change at (4, 63, 0) gives 16 + 1 + 0 = 17, over the drift test's 16 but
        // within 144.
        int count = 0;
        for (Map.Entry<BlockPos, BlockState> entry : before.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState now = level.m_8055_(pos);
            if (!now.equals(entry.getValue())) {
                assertTrue(pos.x() * pos.x() + (pos.y() - 64) * (pos.y() - 64) + pos.z() * pos.z() <= maxDistanceSq
                    && pos.y() != 61, pos.toString());
                assertNotEquals(OBSIDIAN, entry.setValue(now));
                count++;
            }
        }
        return count;
    }

    /**
     * Each call uses a fresh x, so earlier results never interfere; it returns whatever block the
     * handlers left there.
     */
    static Block place(Level level, int x, Block block, LivingEntity placer) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.m_7731_(pos, block.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.m_49966_(), placer));
        return level.m_8055_(pos).m_60734_();
    }

    @Test
    void placementReplacesSomePlayerBlocksFromTheAllowedPool() {
        new RandomBlockMutation();
        Level server = new Level(false), client = new Level(true);
        Player player = new Player(server, 0, 64, 0);
        List<Block> allowed = // the stand-in's blocks but the forbidden ones
            List.of(Blocks.f_50016_, Blocks.f_50069_, Blocks.f_50493_, Blocks.f_49990_, Blocks.f_50449_, Blocks.f_50080_);
        int changed = 0, liquidOrIce = 0;
        for (int x = 0; x < 3000; x++) {
            Block now = place(server, x, Blocks.f_50069_, player);
            assertTrue(allowed.contains(now));
            changed += now == Blocks.f_50069_ ? 0 : 1;
            liquidOrIce += now == Blocks.f_49990_ || now == Blocks.f_50449_ ? 1 : 0;
        }
        // Between 10% and 40% of 3000 placements must change, with water or frosted ice under a
        // fifth of the changes.
        assertTrue(changed > 300 && changed < 1200 && liquidOrIce < changed / 5);
        // Client levels, non-player placers and command blocks must all be left unchanged.
        for (int x = 0; x < 100; x++) {
            assertEquals(Blocks.f_50069_, place(client, x, Blocks.f_50069_, new Player(client, 0, 64, 0)));
            assertEquals(Blocks.f_50069_, place(server, x, Blocks.f_50069_, new LivingEntity(server, 0, 64, 0)));
            assertEquals(Blocks.f_50272_, place(server, x, Blocks.f_50272_, player));
        }
    }

    @Test
    void driftChangesAtMostOneExposedBlockNearThePlayerEveryTenTicks() {
        Level level = new Level(false);
        Map<BlockPos, BlockState> world = floor(level);
        Player player = start(level);
        int total = 0;
        // Stops at 1199, so the big mutation at tick 1200 stays out of the count.
        for (int tick = 1; tick < 1200; tick++) {
            tick(player, 1);
            int changed = changes(level, world, 16);
            // Tick 10 allows one change, tick 11 none.
            assertTrue(changed <= (tick % 10 == 0 ? 1 : 0), "tick " + tick);
            total += changed;
        }
        assertTrue(total > 5);
    }

    @Test
    void countdownShows30ThenTenDownToOneThenMutateToEachPlayer() {
        Player one = start(new Level(false)), two = start(new Level(false));
        for (int i = 0; i < 1200; i++) {
            tick(one, 1);
            tick(two, 1);
        }
        // Ticks alternate between the two players, so each countdown line appears twice in a row:
        // 24 lines over 1200 ticks.
        String expected = "Big mutation in: 30s\n".repeat(2);
        for (int seconds = 10; seconds > 0; seconds--) {
            expected += ("Big mutation in: " + seconds + "s\n").repeat(2);
        }
        assertEquals(expected + "MUTATE\nMUTATE\n", SHOWN.toString());
    }

    @Test
    void bigMutationEvery1200TicksChangesMostExposedBlocksAndKillsMobsWithin10() {
        Level level = new Level(false);
        Map<BlockPos, BlockState> world = floor(level);
        Player player = start(level);
        // near is 5 blocks from the player; beyond is √128, about 11.3.
        LivingEntity near = new LivingEntity(level, 5.5, 64, 0.5), beyond = new LivingEntity(level, 8.5, 64, 8.5);
        tick(player, 1199);
        // Takes in the drift of the first 1199 ticks, so the next count is mostly the big
        // mutation.
        changes(level, world, 16);
        assertFalse(SHOWN.toString().contains("MUTATE"));
        tick(player, 1);
        // About 440 blocks within 12: four in five mutate, a quarter of those into the same block.
        assertTrue(changes(level, world, 144) > 200 && SHOWN.toString().endsWith("MUTATE\n"));
        assertTrue(!near.isAlive() && beyond.isAlive() && player.isAlive());
        SHOWN.reset();
        tick(player, 1199);
        assertFalse(SHOWN.toString().contains("MUTATE"));
        tick(player, 1);
        assertTrue(SHOWN.toString().contains("MUTATE"));
    }
}
