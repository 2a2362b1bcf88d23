// Stand-in for Forge's ForgeRegistries: BLOCKS is the registry itself.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {

    public static final ForgeRegistries BLOCKS = new ForgeRegistries();

    public Collection<Block> getValues() {
        return Blocks.IDS.keySet();
    }

    public ResourceLocation getKey(Block block) {
        return Blocks.IDS.get(block);
    }
}
