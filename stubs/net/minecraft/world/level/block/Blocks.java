// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Blocks {

    public static final Map<Block, ResourceLocation> IDS = new LinkedHashMap<>();

    /**
     * Only these blocks exist, and all but water are plain Block, though the game gives many their
     * own classes.
     */
    public static final Block f_50016_ = add("air"),
        f_50069_ = add("stone"),
        f_50493_ = add("dirt"),
        f_49990_ = add("water", new LiquidBlock()),
        f_50037_ = add("seagrass"),
        f_50038_ = add("tall_seagrass"),
        f_50272_ = add("command_block"),
        f_50447_ = add("repeating_command_block"),
        f_50448_ = add("chain_command_block"),
        f_50257_ = add("end_portal"),
        f_50258_ = add("end_portal_frame"),
        f_50446_ = add("end_gateway"),
        f_50142_ = add("nether_portal"),
        f_50375_ = add("barrier"),
        f_50677_ = add("structure_block"),
        f_50678_ = add("jigsaw"),
        f_50126_ = add("ice"),
        f_50575_ = add("kelp"),
        f_50576_ = add("kelp_plant"),
        f_50628_ = add("bubble_column"),
        f_50449_ = add("frosted_ice"),
        f_50080_ = add("obsidian");

    private static Block add(String id) {
        return add(id, new Block());
    }

    private static Block add(String id, Block block) {
        IDS.put(block, new ResourceLocation("minecraft", id));
        return block;
    }
}
