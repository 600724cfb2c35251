// Stand-in for Minecraft 1.7.10's ChunkCoordIntPair: a chunk's x and z, equal by value.
package net.minecraft.world;

public class ChunkCoordIntPair {
    public final int field_77276_a; // chunkXPos
    public final int field_77275_b; // chunkZPos

    public ChunkCoordIntPair(int chunkX, int chunkZ) {
        field_77276_a = chunkX;
        field_77275_b = chunkZ;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkCoordIntPair && ((ChunkCoordIntPair) o).field_77276_a == field_77276_a
                && ((ChunkCoordIntPair) o).field_77275_b == field_77275_b;
    }

    @Override
    public int hashCode() {
        // Simpler hash than Minecraft's; equal pairs match.
        return field_77276_a * 31 + field_77275_b;
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
