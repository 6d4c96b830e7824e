// Stand-in for Minecraft's DataComponentTypes: the FOOD component.
package net.minecraft;

public final class class_9334 {
    public static final Object field_50075 = new Object();
}
