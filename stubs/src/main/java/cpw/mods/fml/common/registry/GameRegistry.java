// Stand-in for FML 1.7.10's GameRegistry: the mods' blocks with their items, and their tile entity classes.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRegistry {
    public static final Map<String, Block> blocks = new LinkedHashMap<>();
    public static final Map<Block, ItemBlock> items = new LinkedHashMap<>();
    public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<>();

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        try {
            // The block is keyed by its bare name here, while FML prefixes the active mod's id.
            blocks.put(name, block);
            items.put(block, itemClass.getConstructor(Block.class).newInstance(block));
            return block;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileClass, String id) {
        tileEntities.put(id, tileClass);
        TileEntity.func_145826_a(tileClass, id);
    }
}
