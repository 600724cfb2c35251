// Stand-in for Forge 1.7.10's IModelCustom: a loaded model that can draw all of itself or one named part.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();

    void renderPart(String partName);
}
