// Stand-in for Minecraft 1.7.10's ModelBase: the base of entity and block models.
package net.minecraft.client.model;

public abstract class ModelBase {
}
