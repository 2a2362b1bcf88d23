// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    public String m_135815_() {
        return path;
    }
}
