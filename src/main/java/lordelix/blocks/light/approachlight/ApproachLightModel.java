/*
 * Draws an approach light as a row of bars, each with a base, five lights and one flashing light,
 * all taken from one OBJ mesh split by group name. The base is compiled once into a shared display
 * list. renderAngleLight places each bar along the row and decides per bar whether its lights are
 * drawn unlit, lit at normal size, or lit and enlarged for a viewer more than 8 blocks away behind
 * it. The flashing light's brightness comes from the tile's lightValue for the current time and
 * bar index.
 */
package lordelix.blocks.light.approachlight;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.normal.AngleLightModelBase;
import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

public class ApproachLightModel extends AngleLightModelBase {
    protected GroupObject baseModel;
    protected GroupObject lightModel;
    protected GroupObject flashlightModel;

    protected ResourceLocation textureModel = new ResourceLocation("lordelix",
            "textures/model/AproachLight_yukikaze.png");

    public ApproachLightModel(){
        IModelCustom model=AdvancedModelLoader.loadModel(
                new ResourceLocation("lordelix","models/ApproachLight_yukikaze.obj"));
        // Groups are matched by name, ignoring case; a group missing from the file leaves its
        // field null.
        for(GroupObject groupObject:((WavefrontObject) model).groupObjects){
            if("base".equalsIgnoreCase(groupObject.name)){
                baseModel=groupObject;
            } else if("light".equalsIgnoreCase(groupObject.name)){
                lightModel=groupObject;
            } else if("flashlight".equalsIgnoreCase(groupObject.name)){
                flashlightModel=groupObject;
            }
        }
    }

    @Override
    protected void ModelBodyRender(){
        if(DisplayListIDs.ApproachLightBody==-1){
            DisplayListIDs.ApproachLightBody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.ApproachLightBody, GL11.GL_COMPILE);
            baseModel.render();
            GL11.glEndList();
        }
    }

    private void renderLightWithScale(double scale,double scale1){
        GL11.glScaled(scale,scale,scale);
        lightModel.render();
        GL11.glScaled(scale1, scale1, scale1);
    }

    /**
     * Draws the light group in one batch with a fixed brightness of 240 and a white colour. The
     * scale and its inverse bracket the draw, so translations that follow are not scaled.
     */
    private void renderLightWithScale(double scale,double scale1,double light){
        GL11.glScaled(scale,scale,scale);
        Tessellator tessellator=Tessellator.field_78398_a;
        tessellator.func_78371_b(GL11.GL_TRIANGLES);
        tessellator.func_78380_c(240);
        tessellator.func_78386_a(1,1,1);
        lightModel.render(tessellator);
        tessellator.func_78381_a();
        GL11.glScaled(scale1, scale1, scale1);
    }

    private void renderflashLightWithScale(double scale,double scale1){
        GL11.glScaled(scale,scale,scale);
        flashlightModel.render();
        GL11.glScaled(scale1, scale1, scale1);
    }

    /**
     * Works like the light version but uses the caller's brightness, which varies per bar and over
     * time.
     */
    private void renderflashLightWithScale(double scale,double scale1,int light){
        GL11.glScaled(scale,scale,scale);
        Tessellator tessellator=Tessellator.field_78398_a;
        tessellator.func_78371_b(GL11.GL_TRIANGLES);
        tessellator.func_78380_c(light);
        tessellator.func_78386_a(1,1,1);
        flashlightModel.render(tessellator);
        tessellator.func_78381_a();
        GL11.glScaled(scale1, scale1, scale1);
    }

    @Override
    protected void renderAngleLight(EntityPlayer player, TileAngleLightNormal tile, double dist, float worldLight,double playerAng){
        GL11.glPushMatrix();
        // Sun brightness below 0.5 counts as night, when the lights are lit.
        boolean lightON=worldLight<0.5;
        double playerDist=dist;
        double playerPosAng=playerAng;
        ApproachLightTile alTile = (ApproachLightTile) tile;
        // Bars run from num = lineCount-1 down to 0. The first sits at the tile and each later one
        // lies linePitch further on, matching the glTranslatef at the loop end.
        for(int num=alTile.lineCount-1;num>=0;num--){
            // Gives this bar's world position: its offset along z, turned by the base angle, plus
            // the block centre. With lineCount 5 and pitch 15, num 2 gives 15*(5-2-1) = 30 blocks
            // out.
            Vec3 linepos=Vec3.func_72443_a(0,0,alTile.linePitch*(alTile.lineCount-num-1));
            linepos.func_72442_b((float)Math.toRadians(tile.getBaseAngle()));
            linepos = linepos.func_72441_c(tile.field_145851_c+0.5, tile.field_145848_d, tile.field_145849_e+0.5);
            double dx=linepos.field_72450_a-(player.field_70165_t-0.5);
            double dy=linepos.field_72448_b-player.field_70163_u;
            double dz=linepos.field_72449_c-(player.field_70161_v-0.5);
            playerDist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Heading from the viewer to the bar, in degrees, compared with the back angle below.
            playerPosAng = -Math.toDegrees(Math.atan2(dx,dz));
            // Rebound for each bar because the previous bar's lights left the white texture bound.
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureModel);
            GL11.glCallList(DisplayListIDs.ApproachLightBody);
            GL11.glPushMatrix();
            // Enlarged lights need night, a viewer more than 8 blocks away, and a viewer within 45
            // degrees of the back angle once the difference is wrapped to -180..180.
            if(playerDist>8 && lightON && Math.abs(MathHelper.func_76138_g(tile.getBackAngle()-playerPosAng))<45){
                long systemTime = System.currentTimeMillis();
                GL11.glTranslatef(0,2.16f,0);
                // At 30 blocks the lights are 1 + 20/10 = 3 times their size; between 8 and 10
                // blocks the scale is below 1.
                double lightScale=1+(playerDist-10)/10;
                double lightScale1=1/lightScale;
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
                renderLightWithScale(lightScale,lightScale1,240);
                // The five lights end up at x = 0, 1, 2, -1 and -2 around the bar's centre.
                GL11.glTranslatef(1,0,0);
                renderLightWithScale(lightScale,lightScale1,240);
                GL11.glTranslatef(1,0,0);
                renderLightWithScale(lightScale,lightScale1,240);
                GL11.glTranslatef(-3,0,0);
                renderLightWithScale(lightScale,lightScale1,240);
                GL11.glTranslatef(-1,0,0);
                renderLightWithScale(lightScale,lightScale1,240);
                //flashlight
                GL11.glTranslatef(1.5f,0.04f,0);
                int light=alTile.lightValue(systemTime,num);
                // A larger light value shrinks the divisor, so the flash grows faster with
                // distance; with light 0 at 26 blocks the scale is 1 + 18/18 = 2.
                lightScale=1+(playerDist-8)/(18.0-light/19.0);
                lightScale1=1/lightScale;
                // The brightness is halved and raised by 120, so light 0 draws at 120.
                light=120+light/2;
                renderflashLightWithScale(lightScale,lightScale1,light);
            } else{
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
                if(lightON){
                    long systemTime = System.currentTimeMillis();
                    GL11.glTranslatef(0,2.16f,0);
                    FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
                    renderLightWithScale(1,1,240);
                    GL11.glTranslatef(1,0,0);
                    renderLightWithScale(1,1,240);
                    GL11.glTranslatef(1,0,0);
                    renderLightWithScale(1,1,240);
                    GL11.glTranslatef(-3,0,0);
                    renderLightWithScale(1,1,240);
                    GL11.glTranslatef(-1,0,0);
                    renderLightWithScale(1,1,240);
                    //flashlight
                    GL11.glTranslatef(1.5f,0.04f,0);
                    int light=alTile.lightValue(systemTime,num);
                    renderflashLightWithScale(1,1,light);
                } else{
                    // Unlit lights use the group's plain render, without the fixed brightness.
                    GL11.glTranslatef(0,2.16f,0);
                    lightModel.render();
                    GL11.glTranslatef(1,0,0);
                    lightModel.render();
                    GL11.glTranslatef(1,0,0);
                    lightModel.render();
                    GL11.glTranslatef(-3,0,0);
                    lightModel.render();
                    GL11.glTranslatef(-1,0,0);
                    lightModel.render();
                    //flashlight
                    GL11.glTranslatef(1.5f,0.04f,0);
                    flashlightModel.render();
                }
            }
            GL11.glPopMatrix();

            // Moves on to the next bar; the outer push and pop restore the matrix after the loop.
            GL11.glTranslatef(0,0,alTile.linePitch);
        }
        GL11.glPopMatrix();
    }
}
