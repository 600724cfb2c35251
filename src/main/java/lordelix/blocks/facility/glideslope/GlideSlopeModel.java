/*
 * Renders the glide slope. render centres on the block and turns about the vertical axis by the
 * negative of the tile's base angle. It then binds the texture and calls ModelBodyRender, which
 * compiles the whole OBJ into a shared display list on first use and replays it after that.
 */
package lordelix.blocks.facility.glideslope;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.normal.ModelBaseNormal;
import lordelix.modsystem.ModelSwitcherDataBank;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class GlideSlopeModel extends ModelBaseNormal {
    protected IModelCustom model;
    protected final ResourceLocation textureModel = new ResourceLocation("lordelix", "textures/model/glideslope_yukikaze.png");

    public GlideSlopeModel() {
        this.model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/GlideSlope_yukikaze.obj"));
    }

    @Override
    protected void ModelBodyRender() {
        // -1 marks a list that is not built yet. Only the geometry goes into it, because render
        // binds the texture before each replay.
        if (DisplayListIDs.GlideSlopeBody == -1) {
            DisplayListIDs.GlideSlopeBody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.GlideSlopeBody, GL11.GL_COMPILE);
            model.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.GlideSlopeBody);
    }

    @Override
    public void render(TileEntity tile, double x, double y, double z) {
        // The assert runs only when assertions are enabled. Otherwise a tile of another type fails
        // at the cast below, so callers must filter first, as GlideSlopeRendere does.
        assert (tile instanceof GlideSlopeTile);
        GL11.glPushMatrix();

        GL11.glTranslated(x + 0.5, y, z + 0.5);
        // The angle is negated before the turn about the Y axis.
        GL11.glRotated(-((GlideSlopeTile) tile).getBaseAngle(), 0, 1, 0);

        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureModel);
        ModelBodyRender();

        GL11.glPopMatrix();
    }
}
