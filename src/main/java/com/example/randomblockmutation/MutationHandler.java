/*
 * Changes blocks around players at random and at set intervals, all driven from Forge event
 * handlers on the server. Each player tick raises that player's count in tickCounters. Every 10
 * ticks one nearby exposed block is swapped, and every 20 ticks a countdown may be shown. At
 * MAX_TICKS a sphere of exposed blocks is swapped, nearby living entities are hit, and the count
 * restarts. Placing a block may also swap it, and every replacement comes from getRandomBlock's
 * filtered registry list.
 */
package com.example.randomblockmutation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = RandomBlockMutation.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationHandler {

    /** Kept per player, and reset to 0 only after that player's big mutation. */
    private static final Map<UUID, Integer> tickCounters = new HashMap<>();
    private static final int BIG_MUTATION_COUNTDOWN = 60; // Seconds before big mutation when countdown starts
    private static final int MAX_TICKS = 1200; // 60 seconds * 20 ticks

    /**
     * One generator shared by every random roll in this class, across all players.
     */
    private static final Random RANDOM = new Random();
    /**
     * Stays null until the first getRandomBlock call, then holds the filtered registry list for
     * the rest of the run.
     */
    private static List<Block> cachedBlocks = null;

    /**
     * The list is built once, leaving out every block for which isForbidden is true.
     */
    private static void ensureBlockCache() {
        if (cachedBlocks == null) {
            cachedBlocks = ForgeRegistries.BLOCKS.getValues().stream()
                .filter(block -> !isForbidden(block))
                .collect(Collectors.toList());
        }
    }

    private static boolean isForbidden(Block block) {
        // Besides the listed blocks, any block whose registry key name (from m_135815_) contains
        // "seagrass" is excluded.
        String name = ForgeRegistries.BLOCKS.getKey(block).m_135815_();

        return block == Blocks.f_50272_ ||
               block == Blocks.f_50447_ ||
               block == Blocks.f_50448_ ||
               block == Blocks.f_50257_ ||
               block == Blocks.f_50258_ ||
               block == Blocks.f_50446_ ||
               block == Blocks.f_50142_ ||
               block == Blocks.f_50375_ ||
               block == Blocks.f_50677_ ||
               block == Blocks.f_50678_ ||
               block == Blocks.f_50126_ ||
               name.contains("seagrass") ||
               block == Blocks.f_50575_ ||
               block == Blocks.f_50576_ ||
               block == Blocks.f_50628_;
    }

    private static Block getRandomBlock() {
        ensureBlockCache();
        // Uniform pick over the cache; an empty cache would make nextInt throw
        // IllegalArgumentException.
        Block chosen = cachedBlocks.get(RANDOM.nextInt(cachedBlocks.size()));

        // 90% chance to reroll if it's a liquid or ice
        boolean isLiquidOrIce = chosen instanceof LiquidBlock ||
                                 chosen == Blocks.f_50126_ ||
                                 chosen == Blocks.f_50449_ ||
                                 chosen == Blocks.f_50628_;

        // A liquid or ice pick is kept only with probability 0.1; otherwise the method recurses
        // for a fresh draw. f_50126_ and f_50628_ are already filtered out by isForbidden, so only
        // LiquidBlock subclasses and f_50449_ can reach this test.
        if (isLiquidOrIce && RANDOM.nextFloat() < 0.9f) {
            return getRandomBlock(); // Reroll
        }

        return chosen;
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Runs only when m_5776_ is false and the block was placed by a player rather than another
        // entity.
        if (!event.getLevel().m_5776_() && event.getEntity() instanceof Player) {
            // Check if placed block is forbidden
            if (isForbidden(event.getPlacedBlock().m_60734_())) {
                return;
            }

            if (RANDOM.nextFloat() < 0.3f) { // 30% chance to mutate the block
                Block randomBlock = getRandomBlock();
                // Overwrites the placed block in place with the default state of the random block,
                // using flag 3 like the other writes here.
                event.getLevel().m_7731_(event.getPos(), randomBlock.m_49966_(), 3);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isServer() && event.phase == TickEvent.Phase.START) {
            // merge starts a new player at 1 and adds 1 per START-phase server tick, returning the
            // new count.
            int tickCounter = tickCounters.merge(event.player.m_20148_(), 1, Integer::sum);
            // At 20 ticks per second, this gives two single-block swaps per second.
            if (tickCounter % 10 == 0) {
                MutateSingleBlock(event.player);
            }

            // Every 20 ticks (1 second), show countdown message
            if (tickCounter % 20 == 0) {
                // Integer division truncates: a count of 1000 gives (1200 - 1000) / 20 = 10, shown
                // in red bold, while 1200 gives 0, which is not shown.
                int secondsRemaining = (MAX_TICKS - tickCounter) / 20;
                boolean shouldShow = secondsRemaining == BIG_MUTATION_COUNTDOWN || secondsRemaining == 30 ||
                                    (secondsRemaining <= 10 && secondsRemaining > 0);

                if (shouldShow) {
                    String color = secondsRemaining <= 10 ? "§c§l" : "§b";
                    event.player.m_5661_(Component.m_237113_("§fBig mutation in: " + color + secondsRemaining + "s"), true);
                }
            }

            // At 1200 the block sphere is swapped first, then entities within 10 blocks are hit,
            // then the count restarts so the next cycle takes another 1200 ticks.
            if (tickCounter >= MAX_TICKS) {
                BigMutation(event.player);
                MutateEntities(event.player, 10); // Mutate entities in a 10 block radius
                // The key is kept at 0, so the next tick's merge yields 1.
                tickCounters.put(event.player.m_20148_(), 0);
                event.player.m_5661_(Component.m_237113_("§c§lMUTATE"), true);
            }
        }
    }

    private static void BigMutation(Player player) {
        Level level = player.m_9236_();
        BlockPos center = player.m_20183_();
        int radius = 12;
        // Compared with the squared offset length, so only a sphere is kept: (12,0,0) gives 144
        // and is kept, while (9,9,0) gives 162 and is skipped.
        double radiusSq = radius * radius;

        // Walks the 25 by 25 by 25 cube around the player's position, 15625 offsets.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if ((x * x + y * y + z * z) <= radiusSq) {
                        BlockPos targetPos = center.m_7918_(x, y, z);
                        // Chunk coordinates are block x and z shifted right by 4, and the lookup
                        // passes false. Positions whose chunk comes back null are skipped.
                        ChunkAccess chunk = level.m_7726_().m_7587_(targetPos.m_123341_() >> 4, targetPos.m_123343_() >> 4, ChunkStatus.f_62326_, false);
                        if (chunk != null) {
                            BlockState currentState = chunk.m_8055_(targetPos);
                            // Blocks for which m_60795_ is true, forbidden blocks and f_50080_ are
                            // all left in place.
                            if (!currentState.m_60795_() && !isForbidden(currentState.m_60734_()) && currentState.m_60734_() != Blocks.f_50080_) {
                                // Check if block is exposed to air (only mutate edges)
                                if (!isExposed(level, targetPos)) {
                                    continue;
                                }

                                // Randomly leave about one in five blocks unchanged
                                if (RANDOM.nextInt(5) == 0) {
                                    continue; // Skip this block
                                }

                                // Each position gets its own draw, so neighbouring blocks usually
                                // differ.
                                BlockState randomState = getRandomBlock().m_49966_();

                                // If block has waterlogged property, override to false
                                if (randomState.m_61138_(BlockStateProperties.f_61362_)) {
                                    randomState = randomState.m_61124_(BlockStateProperties.f_61362_, false);
                                }

                                level.m_7731_(targetPos, randomState, 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the six neighbours from Direction.values() with m_46859_ and returns at the first
     * match, so an enclosed block gives false and is never swapped.
     */
    private static boolean isExposed(Level level, BlockPos pos) {
        // Check if any adjacent block is air
        for (Direction direction : Direction.values()) {
            if (level.m_46859_(pos.m_121945_(direction))) {
                return true;
            }
        }
        return false;
    }

    private static void MutateSingleBlock(Player player) {
        Level level = player.m_9236_();
        BlockPos center = player.m_20183_();
        int radius = 4;
        int radiusSq = radius * radius;

        // Up to five random tries, each of which may miss the sphere or land on an excluded or
        // enclosed block, so a call can change nothing.
        for (int i = 0; i < 5; i++) {
            // nextInt(9) - 4 gives offsets from -4 to 4 on each axis.
            int x = RANDOM.nextInt(radius * 2 + 1) - radius;
            int y = RANDOM.nextInt(radius * 2 + 1) - radius;
            int z = RANDOM.nextInt(radius * 2 + 1) - radius;

            // Trims the cube to a sphere: (3,2,2) gives 17 and is rejected, while (2,2,2) gives 12
            // and is kept.
            if (x * x + y * y + z * z <= radiusSq) {
                BlockPos targetPos = center.m_7918_(x, y, z);
                BlockState currentState = level.m_8055_(targetPos);
                if (!currentState.m_60795_() && !isForbidden(currentState.m_60734_()) && currentState.m_60734_() != Blocks.f_50080_) {
                    // Check if block is exposed to air (only mutate edges)
                    if (!isExposed(level, targetPos)) {
                        continue;
                    }

                    BlockState randomState = getRandomBlock().m_49966_();

                    // If block has waterlogged property, override to false
                    if (randomState.m_61138_(BlockStateProperties.f_61362_)) {
                        randomState = randomState.m_61124_(BlockStateProperties.f_61362_, false);
                    }

                    level.m_7731_(targetPos, randomState, 3);
                    // Stops after the first swap, so each call changes at most one block.
                    return;
                }
            }
        }
    }

    private static void MutateEntities(Player player, int radius) {
        Level level = player.m_9236_();
        AABB area = player.m_20191_().m_82400_(radius);

        // Keeps entities other than the player whose m_20280_ to the player is at most radius
        // squared, 100 for the call with radius 10.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area, entity ->
            entity != player && entity.m_20280_(player) <= radius * radius
        );

        for (LivingEntity entity : entities) {
            // The damage amount is Float.MAX_VALUE, with the source taken from
            // m_269111_().m_269425_().
            entity.m_6469_(level.m_269111_().m_269425_(), Float.MAX_VALUE);
        }
    }
}
