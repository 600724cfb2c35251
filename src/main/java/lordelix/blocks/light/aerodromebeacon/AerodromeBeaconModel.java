/*
 * Draws a rotating beacon: a gray body, then a head carrying two lenses, one green and one white,
 * turned 90 degrees apart. Each part is compiled once into an OpenGL display list, and the list ID
 * is kept in a static DisplayListIDs field, so every beacon reuses the same lists. The tile
 * supplies the head's spin angle. The world's sun brightness picks the lit or unlit head, and the
 * lit head grows with the viewer's distance.
 */
package lordelix.blocks.light.aerodromebeacon;

import lordelix.modcore.DisplayListIDs;

import cpw.mods.fml.client.FMLClientHandler;

import java.nio.FloatBuffer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class AerodromeBeaconModel extends ModelBase {
    protected final ResourceLocation textureGray;
    protected final ResourceLocation textureGreen;
    protected final ResourceLocation textureWhite;
    /**
     * The three OBJ meshes load once per model instance, when it is constructed.
     */
    protected final IModelCustom modelBody=AdvancedModelLoader.loadModel(
            new ResourceLocation("lordelix","AerodromeBeaconLightBody.obj"));
    protected final IModelCustom modelHead=AdvancedModelLoader.loadModel(
            new ResourceLocation("lordelix","AerodromeBeaconLightHead.obj"));
    protected final IModelCustom modelLight=AdvancedModelLoader.loadModel(
            new ResourceLocation("lordelix","AerodromeBeaconLightLenz.obj"));

    public AerodromeBeaconModel() {
        this.textureGray = new ResourceLocation("lordelix", "Gray.png");
        this.textureGreen = new ResourceLocation("lordelix", "Aqua.png");
        this.textureWhite = new ResourceLocation("lordelix", "White.png");
    }

    /**
     * The buffer holds four floats, one RGBA colour for glMaterial; flip rewinds it so GL reads
     * from the first value.
     */
    private static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer floats = BufferUtils.createFloatBuffer(4).put(values);
        floats.flip();
        return floats;
    }

    public void render(TileAerodromeBeacon tile,double x,double y,double z){
        if(tile==null)
            return;
        GL11.glPushMatrix();
        // Moves the origin from the block corner the renderer passes to the centre of the block's
        // bottom face.
        GL11.glTranslated(x+0.5,y,z+0.5);
        // -1 means not yet compiled; the list is built on the first render and then shared by
        // every beacon.
        if(DisplayListIDs.AerodromeBody==-1){
            DisplayListIDs.AerodromeBody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.AerodromeBody, GL11.GL_COMPILE);
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
            modelBody.renderAll();
            // This translate is recorded inside the list, so each call leaves the matrix 8.5
            // blocks up at the head; the -8.5 translate near the end undoes it.
            GL11.glTranslated(0, 8.5, 0);
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.AerodromeBody);
        // Spins the head about the vertical axis by the tile's current angle.
        GL11.glRotated(tile.getLightAng(),0,1,0);
        EntityPlayer player=FMLClientHandler.instance().getClientPlayerEntity();
        // Offset from the viewer to the block centre, used to scale the lit head.
        double dx = tile.field_145851_c - player.field_70165_t + 0.5;
        double dy = tile.field_145848_d - player.field_70163_u;
        double dz = tile.field_145849_e - player.field_70161_v + 0.5;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double dist1=1/dist;
        float worldLight = tile.func_145831_w().getSunBrightnessFactor(1);
        // Below 0.5 sun brightness the lit, emissive head is drawn; otherwise the plain head is
        // drawn.
        if(worldLight<0.5){
            if(dist>10){
                // Beyond 10 blocks the head grows linearly: at 70 blocks the scale is 1 + 60/60 =
                // 2.
                dist = 1 + (dist-10)/60;
                GL11.glScaled(dist,dist,dist);
                renderHeadLightON();
                GL11.glScaled(dist1, dist1, dist1);
            } else{
                renderHeadLightON();
            }
        } else{
            if(DisplayListIDs.AerodromeLightOFF==-1){
                DisplayListIDs.AerodromeLightOFF = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.AerodromeLightOFF, GL11.GL_COMPILE);
                // The head takes the gray texture that the body list left bound.
                modelHead.renderAll();
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGreen);
                modelLight.renderAll();
                GL11.glRotated(90,0,1,0);
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
                modelLight.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.AerodromeLightOFF);
        }
        GL11.glTranslated(0, -8.5, 0);
        // The lit list turns emission on, so it is reset to none here before the matrix is popped
        // and other geometry is drawn.
        GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[] {0.0f, 0.0f, 0.0f, 1.0f}));
        GL11.glPopMatrix();
    }

    private void renderHeadLightON(){
        if(DisplayListIDs.AerodromeLightON==-1){
            DisplayListIDs.AerodromeLightON = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.AerodromeLightON, GL11.GL_COMPILE);
            modelHead.renderAll();
            // White emission makes the lenses appear lit.
            GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[]{1.0f, 1.0f, 1.0f, 1.0f}));
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGreen);
            render(240,modelLight);
            GL11.glRotated(90,0,1,0);
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
            render(240,modelLight);
            // Undoes the 90 degree turn so that calling the list leaves the rotation unchanged.
            GL11.glRotated(-90,0,1,0);
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.AerodromeLightON);
    }

    /**
     * Wavefront meshes are drawn group by group in one triangle batch with the given brightness
     * and a white colour; any other model falls back to renderAll and ignores the brightness.
     */
    public void render(int light, IModelCustom obj){
        if(obj instanceof WavefrontObject){
            Tessellator tessellator=Tessellator.field_78398_a;
            tessellator.func_78371_b(GL11.GL_TRIANGLES);
            tessellator.func_78380_c(light);
            tessellator.func_78386_a(1,1,1);
            for(GroupObject groupObject:((WavefrontObject) obj).groupObjects){
                groupObject.render(tessellator);
            }
            tessellator.func_78381_a();
        } else{
            obj.renderAll();
        }
    }
}
