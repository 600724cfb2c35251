// Stand-in for Minecraft 1.7.10's World (with Forge's additions): blocks, tile entities and entities of one dimension,
// ticked once per game tick. The server world notes every block it changes so the host can send it to the client world.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class World implements IBlockAccess {
    public final boolean field_72995_K; // isRemote
    public final Profiler field_72984_F = new Profiler(); // theProfiler
    public List field_72996_f = new ArrayList<Entity>(); // loadedEntityList
    public final WorldProvider field_73011_w = new WorldProvider(); // provider
    public List field_73010_i = new ArrayList<EntityPlayer>(); // playerEntities
    public final List<TileEntity> field_147482_g = new ArrayList<>(); // loadedTileEntityList
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    public final Map<ChunkCoordIntPair, Chunk> chunks = new LinkedHashMap<>();
    /** block positions changed or marked for update since the host last sent them to the client */
    public final Set<List<Integer>> changedBlocks = new LinkedHashSet<>();
    private long worldTime;

    protected World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    private Chunk chunkAt(int x, int z) {
        return func_72964_e(x >> 4, z >> 4);
    }

    /** getChunkFromChunkCoords: loads the chunk when it is not loaded yet, and tells the Forge bus */
    public Chunk func_72964_e(int chunkX, int chunkZ) {
        ChunkCoordIntPair key = new ChunkCoordIntPair(chunkX, chunkZ);
        Chunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new Chunk(this, chunkX, chunkZ);
            chunk.field_76636_d = true;
            chunks.put(key, chunk);
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }

    /** getChunkFromBlockCoords */
    public Chunk func_72938_d(int x, int z) {
        return chunkAt(x, z);
    }

    /** blockExists: inside the height range and in a loaded chunk */
    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256 && chunks.containsKey(new ChunkCoordIntPair(x >> 4, z >> 4));
    }

    @Override
    public Block func_147439_a(int x, int y, int z) {
        return chunkAt(x, z).getBlock(x, y, z);
    }

    @Override
    public int func_72805_g(int x, int y, int z) {
        return chunkAt(x, z).getMeta(x, y, z);
    }

    /**
     * setBlock. Flag 2 sends the change to the client. On the server the replaced block's breakBlock and the new
     * block's onBlockAdded run; on both sides the old tile goes and the new block's tile is made.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // Only y is bounded here; Minecraft's setBlock also returns false when x or z lies outside
        // ±30,000,000.
        if (y < 0 || y >= 256) return false;
        Chunk chunk = chunkAt(x, z);
        Block old = chunk.getBlock(x, y, z);
        int oldMeta = chunk.getMeta(x, y, z);
        if (old == block && oldMeta == meta) return false;
        int i = Chunk.index(x, y, z);
        chunk.blocks.put(i, block);
        chunk.metas.put(i, meta);
        if (old != block) {
            if (!field_72995_K) old.func_149749_a(this, x, y, z, old, oldMeta);
            func_147475_p(x, y, z);
            if (!field_72995_K) block.func_149726_b(this, x, y, z);
            if (block instanceof ITileEntityProvider && func_147438_o(x, y, z) == null) {
                func_147455_a(x, y, z, ((ITileEntityProvider) block).func_149915_a(this, meta));
            }
        } else {
            TileEntity tile = func_147438_o(x, y, z);
            if (tile != null) tile.field_145847_g = meta;
        }
        // Flag 1 never notifies neighbours here, unlike Minecraft's setBlock.
        if ((flags & 2) != 0) func_147471_g(x, y, z);
        return true;
    }

    /** setBlockToAir */
    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** markBlockForUpdate: the block and its tile's description go to the client */
    public void func_147471_g(int x, int y, int z) {
        if (!field_72995_K) {
            List<Integer> pos = new ArrayList<>();
            pos.add(x);
            pos.add(y);
            pos.add(z);
            changedBlocks.add(pos);
        }
    }

    /** notifyBlockChange: tells the neighbours; no block here reacts to a neighbour's change */
    public void func_147444_c(int x, int y, int z, Block block) {
    }

    /** getTileEntity */
    public TileEntity func_147438_o(int x, int y, int z) {
        // A missing tile stays null here; Minecraft's chunk creates it when the block has one.
        if (y < 0 || y >= 256) return null;
        return chunkAt(x, z).tiles.get(Chunk.index(x, y, z));
    }

    /** setTileEntity */
    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        // A null tile throws here; Forge's setTileEntity ignores null or invalid tiles.
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.field_145854_h = func_147439_a(x, y, z);
        tile.field_145847_g = func_72805_g(x, y, z);
        chunkAt(x, z).tiles.put(Chunk.index(x, y, z), tile);
        field_147482_g.add(tile);
    }

    /** removeTileEntity */
    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = chunkAt(x, z).tiles.remove(Chunk.index(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    /** canBlockSeeTheSky: nothing but air-like blocks above */
    public boolean func_72937_j(int x, int y, int z) {
        for (int yy = y + 1; yy < 256; yy++) {
            if (func_147439_a(x, yy, z).func_149688_o() != Material.field_151579_a) return false;
        }
        return true;
    }

    /** spawnEntityInWorld */
    public boolean func_72838_d(Entity entity) {
        // Always true, with no EntityJoinWorldEvent, unlike Forge, where a cancelled event stops
        // the spawn.
        entity.func_70029_a(this);
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        func_72938_d(MathHelper.func_76128_c(entity.field_70165_t), MathHelper.func_76128_c(entity.field_70161_v));
        return true;
    }

    /** removeEntity from the lists at once */
    public void removeEntityNow(Entity entity) {
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
        entitiesById.remove(entity.func_145782_y());
    }

    /** getEntityByID */
    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    /** getLoadedEntityList */
    public List func_72910_y() {
        return field_72996_f;
    }

    /** getEntitiesWithinAABBExcludingEntity */
    public List func_72839_b(Entity exclude, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (e != exclude && e.field_70121_D.func_72326_a(box)) found.add(e);
        }
        return found;
    }

    /** getCollidingBoundingBoxes: the collision boxes of the blocks that touch the box */
    public List func_147461_a(AxisAlignedBB box) {
        List<AxisAlignedBB> found = new ArrayList<>();
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x <= MathHelper.func_76128_c(box.field_72336_d); x++) {
            for (int z = MathHelper.func_76128_c(box.field_72339_c); z <= MathHelper.func_76128_c(box.field_72334_f); z++) {
                for (int y = MathHelper.func_76128_c(box.field_72338_b) - 1; y <= MathHelper.func_76128_c(box.field_72337_e); y++) {
                    AxisAlignedBB b = func_147439_a(x, y, z).func_149668_a(this, x, y, z);
                    if (b != null && b.func_72326_a(box)) found.add(b);
                }
            }
        }
        return found;
    }

    /** getWorldTime */
    public long func_72820_D() {
        return worldTime;
    }

    /** setWorldTime */
    public void func_72877_b(long time) {
        worldTime = time;
    }

    /**
     * Forge: daylight from 0 (night) to 1. It peaks at noon (6000) and falls below 0.5 between about 12500 and 23500,
     * so time 13000 is night.
     */
    public float getSunBrightnessFactor(float partialTicks) {
        // Rain and thunder never dim it here, unlike Forge's.
        double day = 2 * Math.PI * (((worldTime % 24000L) + partialTicks - 6000) / 24000.0);
        return (float) Math.max(0, Math.min(1, 2 * Math.cos(day) + 0.75));
    }

    /** updateRidden, down the chain: each rider ticks, then what it rides puts it in place. */
    private void tickRiders(Entity e) {
        Entity rider = e.field_70153_n;
        if (rider == null || rider.field_70128_L || rider.field_70154_o != e) return;
        rider.func_70071_h_();
        if (e.field_70153_n == rider) e.func_70043_V();
        tickRiders(rider);
    }

    /** One game tick: the clock, the tile entities, then the entities (a rider is moved by what it rides). */
    public void tick() {
        worldTime++;
        for (TileEntity tile : new ArrayList<>(field_147482_g)) {
            if (!tile.func_145837_r()) tile.func_145845_h();
        }
        for (Object o : new ArrayList<Object>(field_72996_f)) {
            Entity e = (Entity) o;
            if (e.field_70154_o == null && !e.field_70128_L) {
                e.func_70071_h_();
                tickRiders(e);
            }
        }
        for (Object o : new ArrayList<Object>(field_72996_f)) {
            Entity e = (Entity) o;
            if (e.field_70128_L) {
                if (e.field_70153_n != null) e.field_70153_n.func_70078_a(null);
                removeEntityNow(e);
            } else {
                e.field_70176_ah = MathHelper.func_76128_c(e.field_70165_t) >> 4;
                e.field_70164_aj = MathHelper.func_76128_c(e.field_70161_v) >> 4;
            }
        }
    }
}
