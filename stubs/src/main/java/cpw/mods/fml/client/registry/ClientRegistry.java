// Stand-in for FML 1.7.10's ClientRegistry: tile entity renderers by tile class, and the mods' key bindings.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientRegistry {
    public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> renderers = new LinkedHashMap<>();
    public static final List<KeyBinding> keyBindings = new ArrayList<>();

    /**
     * Only records the pair; FML also gives the renderer the tile entity render dispatcher.
     */
    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileClass, TileEntitySpecialRenderer renderer) {
        renderers.put(tileClass, renderer);
    }

    public static void registerKeyBinding(KeyBinding key) {
        keyBindings.add(key);
    }
}
