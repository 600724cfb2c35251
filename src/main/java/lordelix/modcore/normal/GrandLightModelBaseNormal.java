/*
 * Draws runway light models through OpenGL display lists that are compiled once and then replayed.
 * Each method checks its own static ID in DisplayListIDs. If the ID is -1, it allocates a list,
 * records the drawing commands into it and stores the ID. Every later call just replays that list.
 * Because the IDs are static, every instance shares the same compiled geometry. Changing a model
 * field afterwards has no visible effect until its ID is set back to -1.
 */
package lordelix.modcore.normal;

import lordelix.modcore.DisplayListIDs;
import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

public class GrandLightModelBaseNormal {
	/**
	 * Both models are loaded once per instance at construction. The ON methods cast them to
	 * WavefrontObject, so the loader must return that type or those methods throw
	 * ClassCastException.
	 */
	IModelCustom modelREDL = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "REDL.obj"));
	IModelCustom modelLED = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/RunwayCenterLightsLED.obj"));

	void renderREDLON() {
		if (DisplayListIDs.REDLON == -1) {
			DisplayListIDs.REDLON = GL11.glGenLists(1);
			// No texture is bound inside the list, so whatever texture is bound when glCallList
			// runs is the one used.
			GL11.glNewList(DisplayListIDs.REDLON, GL11.GL_COMPILE);

			// Full brightness, white colour
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78371_b(GL11.GL_TRIANGLES);
			tessellator.func_78380_c(240);
			tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
			// Each group is fed straight into the shared tessellator, so all groups are drawn with
			// the brightness and colour set just above.
			for (GroupObject object : ((WavefrontObject) modelREDL).groupObjects) {
				object.render(tessellator);
			}
			tessellator.func_78381_a();

			GL11.glEndList();
		}
		// This is reached on every call, including the first one, so the list is also drawn right
		// after it is compiled.
		GL11.glCallList(DisplayListIDs.REDLON);
    }

	void renderLightON_LED() {
		if (DisplayListIDs.CenterLineLightLEDON == -1) {
			DisplayListIDs.CenterLineLightLEDON = GL11.glGenLists(1);
			GL11.glNewList(DisplayListIDs.CenterLineLightLEDON, GL11.GL_COMPILE);

			// Full brightness, white colour
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78371_b(GL11.GL_TRIANGLES);
			tessellator.func_78380_c(240);
			tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
			for (GroupObject groupObject : ((WavefrontObject) modelLED).groupObjects) {
				groupObject.render(tessellator);
			}
			tessellator.func_78381_a();

			GL11.glEndList();
		}
		GL11.glCallList(DisplayListIDs.CenterLineLightLEDON);
    }

	void renderLightOFF_LED() {
		if (DisplayListIDs.CenterLineLightLEDOFF == -1) {
			DisplayListIDs.CenterLineLightLEDOFF = GL11.glGenLists(1);
			GL11.glNewList(DisplayListIDs.CenterLineLightLEDOFF, GL11.GL_COMPILE);

			// The OFF state uses the model's own renderAll instead of the tessellator path, so no
			// fixed brightness or colour is recorded.
			modelLED.renderAll();

			GL11.glEndList();
		}
		GL11.glCallList(DisplayListIDs.CenterLineLightLEDOFF);
    }
}
