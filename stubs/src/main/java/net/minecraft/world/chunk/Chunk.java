// Stand-in for Minecraft 1.7.10's Chunk: a 16x256x16 column of the world holding the blocks set in it and their tile entities.
// Blocks never set are generated flat: stone below y 64, air above.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

import java.util.LinkedHashMap;
import java.util.Map;

public class Chunk {
    public final World field_76637_e; // worldObj
    public final int field_76635_g; // xPosition
    public final int field_76647_h; // zPosition
    public boolean field_76636_d; // isChunkLoaded
    /** blocks and metadata set in this chunk, by index; the tiles, by the same index */
    public final Map<Integer, Block> blocks = new LinkedHashMap<>();
    public final Map<Integer, Integer> metas = new LinkedHashMap<>();
    public final Map<Integer, TileEntity> tiles = new LinkedHashMap<>();

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }

    public static int index(int x, int y, int z) {
        return (y << 8) | ((z & 15) << 4) | (x & 15);
    }

    public Block getBlock(int x, int y, int z) {
        if (y < 0 || y >= 256) return Blocks.field_150350_a;
        Block b = blocks.get(index(x, y, z));
        return b != null ? b : y < 64 ? Blocks.field_150348_b : Blocks.field_150350_a;
    }

    public int getMeta(int x, int y, int z) {
        Integer m = metas.get(index(x, y, z));
        return m != null ? m : 0;
    }

    /** getChunkCoordIntPair */
    public ChunkCoordIntPair func_76632_l() {
        return new ChunkCoordIntPair(field_76635_g, field_76647_h);
    }
}
