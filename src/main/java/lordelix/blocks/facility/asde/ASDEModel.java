/*
 * Draws the ASDE model for one tile at the offset it is given. It centres the drawing on the
 * block, then replays a display list that the first call compiles from the texture bind and the
 * OBJ body. The list id is kept in the static DisplayListIDs field, so every tile and every model
 * instance reuses the same compiled geometry.
 */
package lordelix.blocks.facility.asde;

import lordelix.modcore.DisplayListIDs;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ASDEModel extends ModelBase {
    protected final ResourceLocation texture = new ResourceLocation("lordelix", "textures/model/ASDE_yukikaze.png");
    protected IModelCustom modelbody = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/ASDE_yukikaze.obj"));

    public void render(TileASDE tile, double x, double y, double z) {
        if (tile != null) {
            GL11.glPushMatrix();
            // Moves to the middle of the block horizontally, leaving the model's base on the
            // block's bottom face.
            GL11.glTranslated(x + 0.5, y, z + 0.5);

            // A value of -1 means no list is built yet. The texture bind is recorded inside the
            // list, so each replay rebinds it.
            if (DisplayListIDs.ASDEBody == -1) {
                DisplayListIDs.ASDEBody = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.ASDEBody, GL11.GL_COMPILE);
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(texture);
                modelbody.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.ASDEBody);

            GL11.glPopMatrix();
        }
    }
}
