// Stand-in for Minecraft 1.7.10's TextureManager: the texture last bound; nothing is drawn.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    /** bindTexture */
    public void func_110577_a(ResourceLocation resource) {
        bound = resource;
    }
}
