// Stand-in for Forge 1.7.10's AdvancedModelLoader: loads Wavefront .obj models from the class path.
package net.minecraftforge.client.model;

import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class AdvancedModelLoader {
    /** Reads the .obj file at resource.assetPath() from the class path. */
    public static IModelCustom loadModel(ResourceLocation resource) {
        String path = resource.assetPath();
        // Only .obj; Forge also loads .tcn, rejecting others with IllegalArgumentException.
        if (!path.toLowerCase().endsWith(".obj")) {
            throw new ModelFormatException("No model loader for " + resource + " (only .obj is supported)");
        }
        InputStream in = AdvancedModelLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new ModelFormatException("Model file not found: " + resource + " (" + path + ")");
        }
        try {
            return new WavefrontObject(resource.toString(), in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that has already been read
            }
        }
    }
}
