/*
 * Mod entry class whose constructor registers MutationHandler's static listeners on the Forge
 * event bus.
 */
package com.example.randomblockmutation;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(RandomBlockMutation.MODID)
public class RandomBlockMutation {

    /**
     * Id shared with MutationHandler's subscriber annotation.
     */
    public static final String MODID = "randomblockmutation";

    public RandomBlockMutation() {
        // Register the event handler
        MinecraftForge.EVENT_BUS.register(MutationHandler.class);
    }
}
