// Stand-in for Minecraft 1.7.10's Minecraft, the client: its world, its player, the open screen and the chat the user
// sees. A tick handles what the server sent, then ticks the screen and the world, then runs one frame's render tick
// (nothing renders; the font renderer keeps the frame's text).
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MouseHelper;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

public class Minecraft {
    private static Minecraft instance;

    public EntityClientPlayerMP field_71439_g; // thePlayer
    public WorldClient field_71441_e; // theWorld
    public GuiScreen field_71462_r; // currentScreen
    public final GameSettings field_71474_y = new GameSettings(); // gameSettings
    public final FontRenderer field_71466_p = new FontRenderer(); // fontRendererObj
    public final MouseHelper field_71417_B = new MouseHelper(); // mouseHelper
    public final TextureManager field_71446_o = new TextureManager(); // renderEngine
    /** the chat lines the user has seen, and where they are printed */
    public final List<String> chat = new ArrayList<>();
    public PrintStream out = System.out;
    private final Set<Class<?>> lwjglScreens = new HashSet<>();

    public Minecraft() {
        instance = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** displayGuiScreen: the open screen is closed, the new one is sized and initialised */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        if (old != null) screenHook(old, old::func_146281_b);
        // No GuiOpenEvent is posted, so no Forge handler can cancel or replace the screen.
        field_71462_r = screen;
        if (screen != null) {
            out.println("[screen] " + screen.getClass().getSimpleName());
            // A fixed 427 by 240 here; Minecraft sizes the screen from the scaled window.
            screen.func_146280_a(this, 427, 240);
        } else {
            out.println("[screen] closed");
        }
    }

    /** printChatMessage */
    public void printChatMessage(IChatComponent message) {
        chat.add(message.toString());
        out.println("[chat] " + message);
    }

    /** Runs a screen's hook; one that polls LWJGL's Keyboard or Display cannot run here (no display) and stops there. */
    private void screenHook(GuiScreen screen, Runnable hook) {
        try {
            hook.run();
        } catch (LinkageError | IllegalStateException e) {
            if (!(e instanceof LinkageError) && !e.getStackTrace()[0].getClassName().startsWith("org.lwjgl")) throw e;
            if (lwjglScreens.add(screen.getClass())) out.println("[screen] " + screen.getClass().getSimpleName() + " polls LWJGL's keyboard or display, which this host has not");
        }
    }

    /** runTick */
    public void func_71407_l() {
        SimpleNetworkWrapper.deliver(SimpleNetworkWrapper.toClient);
        GuiScreen screen = field_71462_r;
        if (screen != null) screenHook(screen, screen::func_73876_c);
        if (field_71441_e != null) field_71441_e.tick();
        field_71466_p.drawn.clear();
        // No ClientTickEvent is posted here; in Minecraft, render ticks come from the game loop.
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }
}
