package lordelix.modsystem;

import lordelix.util.IUseWeightModel;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

/**
 * Keeps the loaded models, so each file is read once, and the model classes that follow the
 * weight-model setting.
 */
public class ModelSwitcherDataBank {
	/**
	 * Models stay for the whole game; nothing removes them.
	 */
	private static final HashMap<ResourceLocation, IModelCustom> models = new HashMap<ResourceLocation, IModelCustom>();
	private static final ArrayList<IUseWeightModel> modelClasses = new ArrayList<IUseWeightModel>();

	/**
	 * Loads the model through AdvancedModelLoader the first time and returns the same one after that.
	 */
	public static IModelCustom loadModel(ResourceLocation location) {
		IModelCustom model = models.get(location);
		if (model == null) {
			model = AdvancedModelLoader.loadModel(location);
			models.put(location, model);
		}
		return model;
	}

	/**
	 * Registers the model class for switchModel and returns it, so it can be kept where it is made.
	 */
	public static <T extends IUseWeightModel> T registerModelClass(T modelClass) {
		// There is no duplicate check, so a class registered twice reads its model twice in
		// switchModel.
		modelClasses.add(modelClass);
		return modelClass;
	}

	/**
	 * Each registered model class reads its heavy or light model again.
	 */
	public static void switchModel(boolean useWeightModel) {
		for (IUseWeightModel modelClass : modelClasses) {
			// Called in registration order.
			modelClass.readModel(useWeightModel);
		}
	}
}
