// Stand-in for Forge 1.7.10's obj.GroupObject: one named group of faces in a Wavefront model.
package net.minecraftforge.client.model.obj;

import java.util.ArrayList;
import net.minecraft.client.renderer.Tessellator;

public class GroupObject {
    public String name;
    /** Each face is its 3 or 4 vertices, each vertex {x, y, z}. */
    final ArrayList<float[][]> faces = new ArrayList<float[][]>();

    GroupObject(String name) {
        this.name = name;
    }

    // Nothing is drawn on this machine (no GL context), so both render methods do nothing.
    public void render() {
    }

    public void render(Tessellator tessellator) {
    }
}
