// Stand-in for Minecraft 1.7.10's Material: what a block is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false); // air
    public static final Material field_151576_e = new Material(true);  // rock

    private final boolean solid;

    public Material(boolean solid) {
        this.solid = solid;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }
}
