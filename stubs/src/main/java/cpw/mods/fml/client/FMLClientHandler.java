// Stand-in for FML 1.7.10's FMLClientHandler: the way to the client.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Minecraft getClient() {
        return Minecraft.func_71410_x();
    }

    public EntityClientPlayerMP getClientPlayerEntity() {
        return Minecraft.func_71410_x().field_71439_g;
    }
}
