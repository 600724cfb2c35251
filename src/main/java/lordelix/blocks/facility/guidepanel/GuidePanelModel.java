/*
 * Guide panel model. ModelBodyRender draws only the "body" part. renderAngleLight picks a font and
 * the base class's texture by the tile's colour scheme. It draws the "panel" part, lit through the
 * base helper when world light is below 0.5, and then draws the tile's text centred on the face,
 * scaled to fit. readModel reloads the OBJ when the weight-model option changes.
 */
package lordelix.blocks.facility.guidepanel;

import lordelix.font.lwjgfont.LWJGFont;
import lordelix.font.robotobold_h30_1_0.RobotoBoldH30Font;
import lordelix.font.robotobold_h30_1_0.RobotoBoldH30FontBlack;
import lordelix.modcore.config.APMConfig;
import lordelix.modcore.normal.AngleLightModelBase;
import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.modsystem.ModelSwitcherDataBank;
import lordelix.util.IUseWeightModel;

import cpw.mods.fml.client.FMLClientHandler;

import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class GuidePanelModel extends AngleLightModelBase implements IUseWeightModel {
    protected IModelCustom model;
    protected final ResourceLocation textureModel;
    protected LWJGFont fontWhite = new RobotoBoldH30Font();
    protected LWJGFont fontBlack = new RobotoBoldH30FontBlack();

    public GuidePanelModel() {
        this.model = (APMConfig.UseWeightModel ? ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/GuidePanel_yukikaze.obj")) : ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/GuidePanel_yukikaze.obj")));
        this.textureModel = new ResourceLocation("lordelix", "textures/model/guidepanel_yukikaze.png");
    }

    @Override
    public void readModel(boolean useWeightModel) {
        this.model = (useWeightModel ? ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/GuidePanel_yukikaze.obj")) : ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/GuidePanel_yukikaze.obj")));
    }

    @Override
    protected void ModelBodyRender() {
        // The "panel" part is drawn separately in renderAngleLight, so its look can change with
        // light and scheme.
        model.renderPart("body");
    }

    @Override
    protected void renderAngleLight(EntityPlayer player, TileAngleLightNormal tile, double dist, float worldLight, double playerAng) {
        boolean lightON = worldLight < 0.5;
        String text = ((TileGuidePanel)tile).getText();
        EnumColorSet color = ((TileGuidePanel) tile).getColor();
        LWJGFont useFont;
        // White text goes on red-white panels and black text on yellow-black ones.
        switch (color) {
            case Red_White:
                useFont = fontWhite;
                break;
            case Yellow_Black:
                useFont = fontBlack;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + color);
        }
        float wide = useFont.stringWidth(text);
        // Shrinks the text to fit 53 font units at most. Example: a width of 106 gives 0.02, while
        // a width of 40 gives 0.053, which is capped to 0.04. An empty string has width 0, which
        // gives infinity, and that is also capped to 0.04.
        double scale = 53.0 / wide * 0.04;
        if(scale > 0.04) {
            scale = 0.04;
        }
        // The inverse scale is used after the text to undo the scaling.
        double scale1 = 1/scale;

        switch (color) {
            case Red_White:
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureRed);
                break;
            case Yellow_Black:
                FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureYellow);
                break;
        }

        if (lightON) {
            // When lit, the panel goes through the base class's render with 180. Otherwise the
            // part is drawn as it is.
            render(180, model, "panel");
        } else {
            model.renderPart("panel");
        }

        float height = useFont.getLineHeight() / 2.0F;
        // Moves up 1.55 and 0.2 forward onto the panel face. The offsets -wide/2 and -height then
        // centre the text on that point.
        GL11.glTranslated(0, 1.55, 0.2);
        GL11.glScaled(scale, scale, scale);
        try {
            useFont.drawString(text, -wide/2, -height, 0);
        } catch (IOException e) {
            // A font IOException is printed and the text is skipped. The transforms below still
            // run.
            e.printStackTrace();
        }
        // Reverses the scale so any later drawing in this matrix is back at unit size.
        GL11.glScaled(scale1, scale1, scale1);
        GL11.glTranslated(0, -height, -0.2);
    }
}
