// The stand-in host: what Minecraft 1.7.10 with FML does for a mod in single player, plainly. It loads the @Mod class
// (proxies, lifecycle events), runs the integrated server and the client in one process with one flat world and one
// player, keeps the client's copies of blocks, tiles and entities in step with the server, and takes the player's input.
package standin;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.DimensionManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

public class Host {
    public final File runDir;
    public MinecraftServer server;
    public Minecraft mc;
    public WorldServer world;
    public EntityPlayerMP player;
    public Object mod;
    private final NetworkManager link = new NetworkManager();
    /** the stack of each block's item the player holds, on the server and on the client */
    private final Map<Block, ItemStack> heldServer = new HashMap<>(), heldClient = new HashMap<>();
    private final Set<ChunkCoordIntPair> sentChunks = new HashSet<>();

    public Host(File runDir) {
        this.runDir = runDir;
    }

    /** Loads the mod as FML does (instance, proxies, pre-init with its config file, init), starts the server and logs the player in. */
    public Host start(Class<?> modClass) throws Exception {
        EntityList.stringToClass.put("aircraftmod.Aircraft", Aircraft.class);
        EntityList.classToString.put(Aircraft.class, "aircraftmod.Aircraft");
        server = new MinecraftServer();
        mc = new Minecraft();
        world = server.field_71305_c[0];
        String modid = modClass.getAnnotation(Mod.class).modid();
        for (Field f : modClass.getDeclaredFields()) {
            f.setAccessible(true);
            if (f.isAnnotationPresent(SidedProxy.class)) f.set(null, Class.forName(f.getAnnotation(SidedProxy.class).clientSide()).newInstance());
            if (f.isAnnotationPresent(Mod.Instance.class)) {
                if (f.get(null) == null) f.set(null, modClass.newInstance());
                mod = f.get(null);
            }
        }
        if (mod == null) mod = modClass.newInstance();
        fire(new FMLPreInitializationEvent(new File(runDir, "config/" + modid + ".cfg")));
        fire(new FMLInitializationEvent());
        DimensionManager.saveRoot = new File(runDir, "world");
        DimensionManager.saveRoot.mkdirs();
        world.func_72964_e(0, 0);
        fire(new FMLServerStartingEvent(server));
        login();
        return this;
    }

    private void fire(Object event) throws Exception {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
            }
        }
    }

    /** The player joins at 0, 64, 0: a server player, the client's world and player with the same id. */
    private void login() {
        player = new EntityPlayerMP(world);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        world.func_72838_d(player);
        server.players.add(player);
        mc.field_71441_e = new WorldClient();
        mc.field_71441_e.func_72877_b(world.func_72820_D());
        EntityClientPlayerMP p = new EntityClientPlayerMP(mc.field_71441_e);
        p.func_145769_d(player.func_145782_y());
        p.func_70012_b(0.5, 64, 0.5, 0, 0);
        mc.field_71439_g = p;
        mc.field_71441_e.func_72838_d(p);
        sync();
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void logout() {
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Only the list changes: the game's logout also removes the player entity from its world,
        // where it stays here.
        server.players.remove(player);
    }

    /** n game ticks: the client's movement reaches the server, the server ticks, the client is brought in step and ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            EntityClientPlayerMP p = mc.field_71439_g;
            p.field_70701_bs = (mc.field_71474_y.field_74351_w.func_151470_d() ? 1 : 0) - (mc.field_71474_y.field_74368_y.func_151470_d() ? 1 : 0);
            p.field_70702_br = (mc.field_71474_y.field_74370_x.func_151470_d() ? 1 : 0) - (mc.field_71474_y.field_74366_z.func_151470_d() ? 1 : 0);
            double x = p.field_70165_t, y = p.field_70163_u, z = p.field_70161_v;
            float yaw = p.field_70177_z, pitch = p.field_70125_A, forward = p.field_70701_bs, strafe = p.field_70702_br;
            boolean riding = p.field_70154_o != null;
            toServer(() -> {
                if (!riding && player.field_70154_o == null) player.func_70107_b(x, y, z);
                player.field_70177_z = yaw;
                player.field_70125_A = pitch;
                player.field_70701_bs = forward;
                player.field_70702_br = strafe;
            });
            server.func_71217_p();
            sync();
            mc.func_71407_l();
        }
    }

    /** What the player's client does at once, and what reaches the server in the same tick. */
    public void toServer(Runnable r) {
        SimpleNetworkWrapper.toServer.add(r);
    }

    /** Sends the server's changes to the client: new chunks, changed blocks with their tiles, and the entities. */
    public void sync() {
        WorldClient cw = mc.field_71441_e;
        for (Chunk c : new ArrayList<>(world.chunks.values())) {
            ChunkCoordIntPair pos = c.func_76632_l();
            if (!sentChunks.add(pos)) continue;
            cw.func_72964_e(pos.field_77276_a, pos.field_77275_b);
            for (int i : c.blocks.keySet()) {
                int x = (pos.field_77276_a << 4) + (i & 15), z = (pos.field_77275_b << 4) + ((i >> 4) & 15);
                world.func_147471_g(x, i >> 8, z);
            }
        }
        for (List<Integer> p : new ArrayList<>(world.changedBlocks)) {
            int x = p.get(0), y = p.get(1), z = p.get(2);
            cw.func_147465_d(x, y, z, world.func_147439_a(x, y, z), world.func_72805_g(x, y, z), 0);
            TileEntity tile = world.func_147438_o(x, y, z), copy = cw.func_147438_o(x, y, z);
            Packet packet = tile == null ? null : tile.func_145844_m();
            if (copy != null && packet instanceof S35PacketUpdateTileEntity) copy.onDataPacket(link, (S35PacketUpdateTileEntity) packet);
        }
        world.changedBlocks.clear();
        for (Object o : new ArrayList<Object>(world.field_72996_f)) {
            Entity e = (Entity) o;
            Entity copy = cw.func_73045_a(e.func_145782_y());
            if (copy == null) {
                copy = EntityList.create(e.getClass(), cw);
                copy.func_145769_d(e.func_145782_y());
                copy.func_70096_w().func_75687_a(e.func_70096_w().func_75685_c());
                e.func_70096_w().func_75688_b();
                copy.func_70012_b(e.field_70165_t, e.field_70163_u - copy.field_70129_M, e.field_70161_v, e.field_70177_z, e.field_70125_A);
                cw.func_72838_d(copy);
            } else {
                copy.func_70096_w().func_75687_a(e.func_70096_w().func_75688_b());
                if (copy != mc.field_71439_g) {
                    copy.func_70107_b(e.field_70165_t, e.field_70163_u, e.field_70161_v);
                    copy.field_70122_E = e.field_70122_E;
                    copy.field_70177_z = e.field_70177_z;
                    copy.field_70125_A = e.field_70125_A;
                }
            }
        }
        for (Object o : new ArrayList<Object>(cw.field_72996_f)) {
            Entity copy = (Entity) o;
            Entity e = world.func_73045_a(copy.func_145782_y());
            if (e == null) {
                if (copy.field_70153_n != null) copy.field_70153_n.func_70078_a(null);
                cw.removeEntityNow(copy);
                continue;
            }
            Entity riding = e.field_70154_o == null ? null : cw.func_73045_a(e.field_70154_o.func_145782_y());
            if (copy.field_70154_o != riding) copy.func_70078_a(riding);
        }
    }

    // ---- the player's input ----

    /** A chat line: a command of the client's runs there, anything else goes to the server; a failing command answers in red. */
    public void chat(String line) {
        if (!line.startsWith("/")) {
            toServer(() -> player.func_145747_a(new ChatComponentText("<Player> " + line)));
            return;
        }
        String[] words = line.substring(1).split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        ICommand client = ClientCommandHandler.instance.commands.get(words[0]);
        if (client != null) {
            run(client, mc.field_71439_g, args);
            return;
        }
        toServer(() -> {
            ICommand command = server.commands.get(words[0]);
            if (command == null) player.func_145747_a(new ChatComponentText("\u00a7cUnknown command. Try /help for a list of commands"));
            else run(command, player, args);
        });
    }

    private static void run(ICommand command, ICommandSender sender, String[] args) {
        try {
            command.func_71515_b(sender, args);
        } catch (Throwable t) {
            // Every failure gets this generic line; the game's command handler shows a
            // CommandException's own message (and a usage error's usage text) and keeps this line
            // for other errors.
            System.err.println("Couldn't process command: " + t);
            sender.func_145747_a(new ChatComponentText("\u00a7cAn unknown error occurred while attempting to perform this command"));
        }
    }

    public static Block block(String name) {
        Block block = GameRegistry.blocks.get(name);
        if (block == null) throw new IllegalArgumentException("no block " + name);
        return block;
    }

    private ItemStack held(Map<Block, ItemStack> held, Block block) {
        return held.computeIfAbsent(block, b -> new ItemStack(GameRegistry.items.get(b)));
    }

    /** The player, facing yaw, places the block with its item at x, y, z: the client at once, then the server. */
    public void place(String name, int x, int y, int z, float yaw) {
        Block block = block(name);
        EntityClientPlayerMP p = mc.field_71439_g;
        p.field_70177_z = yaw;
        // This calls placeBlockAt directly, skipping ItemBlock's onItemUse, which in the game
        // first checks that the block may go there and then uses up one item of the stack.
        GameRegistry.items.get(block).placeBlockAt(held(heldClient, block), p, mc.field_71441_e, x, y, z, 1, 0.5F, 1, 0.5F, 0);
        toServer(() -> {
            player.field_70177_z = yaw;
            GameRegistry.items.get(block).placeBlockAt(held(heldServer, block), player, world, x, y, z, 1, 0.5F, 1, 0.5F, 0);
        });
    }

    /** The player right-clicks the block at x, y, z. */
    public void use(int x, int y, int z) {
        mc.field_71441_e.func_147439_a(x, y, z).func_149727_a(mc.field_71441_e, x, y, z, mc.field_71439_g, 1, 0.5F, 1, 0.5F);
        toServer(() -> world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, 1, 0.5F, 1, 0.5F));
    }

    /** The player presses a key with no screen open: its key bindings take the press, then FML's key event. */
    public void pressKey(int keyCode) {
        KeyBinding.func_74507_a(keyCode);
        FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
    }

    /** The player opens the mod's config screen from the mods list, through the mod's gui factory. */
    public void openModConfig() {
        try {
            IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.getClass().getAnnotation(Mod.class).guiFactory()).newInstance();
            factory.initialize(mc);
            mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(mc.field_71462_r));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the mod names no config screen", e);
        }
    }

    /** The player breaks the block at x, y, z. */
    public void breakBlock(int x, int y, int z) {
        // Both sides just set air here; breaking in the game goes through the block's removal and
        // harvest hooks, so drops and those hooks don't run in this stub.
        mc.field_71441_e.func_147468_f(x, y, z);
        toServer(() -> world.func_147468_f(x, y, z));
    }

    /** The player right-clicks the air holding the block's item. */
    public void useItem(String name) {
        Block block = block(name);
        ItemBlock item = GameRegistry.items.get(block);
        heldClient.put(block, item.func_77659_a(held(heldClient, block), mc.field_71441_e, mc.field_71439_g));
        toServer(() -> heldServer.put(block, item.func_77659_a(held(heldServer, block), world, player)));
    }

    /** Spawns an entity by its registered name on the server. */
    public Entity spawn(String name, double x, double y, double z) {
        Entity e = EntityList.func_75620_a(name, world);
        if (e == null) throw new IllegalArgumentException("no entity " + name);
        e.func_70012_b(x, y, z, 0, 0);
        world.func_72838_d(e);
        return e;
    }

    /** The player right-clicks the entity. */
    public void interact(int id) {
        Entity copy = mc.field_71441_e.func_73045_a(id);
        if (copy != null) copy.func_130002_c(mc.field_71439_g);
        toServer(() -> {
            Entity e = world.func_73045_a(id);
            if (e != null) e.func_130002_c(player);
        });
    }

    /** The player hits the entity. */
    public void attack(int id) {
        Entity copy = mc.field_71441_e.func_73045_a(id);
        // The game deals this hit with DamageSource.causePlayerDamage, whose source entity is the
        // player; this plain "player" source names no entity, and the damage is always 1.
        if (copy != null) copy.func_70097_a(new DamageSource("player"), 1.0F);
        toServer(() -> {
            Entity e = world.func_73045_a(id);
            if (e != null) e.func_70097_a(new DamageSource("player"), 1.0F);
        });
    }

    public GuiScreen screen() {
        return mc.field_71462_r;
    }

    public void time(long t) {
        world.func_72877_b(t);
        mc.field_71441_e.func_72877_b(t);
    }

    /** The block, metadata and tile NBT at x, y, z in the world. */
    public static String describe(World w, int x, int y, int z) {
        Block block = w.func_147439_a(x, y, z);
        String name = block.toString();
        for (Map.Entry<String, Block> e : GameRegistry.blocks.entrySet()) if (e.getValue() == block) name = e.getKey();
        TileEntity tile = w.func_147438_o(x, y, z);
        NBTTagCompound tag = new NBTTagCompound();
        if (tile != null) tile.func_145841_b(tag);
        return name + " meta " + w.func_72805_g(x, y, z) + (tile == null ? "" : " tile " + tag);
    }
}
