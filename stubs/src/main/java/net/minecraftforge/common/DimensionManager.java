// Stand-in for Forge 1.7.10's DimensionManager: where the running world is saved; null while no world runs.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {
    public static File saveRoot;

    public static File getCurrentSaveRootDirectory() {
        return saveRoot;
    }
}
