// Stand-in for Minecraft 1.7.10's Packet: something sent between the two sides.
package net.minecraft.network;

public abstract class Packet {
}
