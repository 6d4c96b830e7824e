// Stand-in for Minecraft's Items: the torch.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8810 = new class_1792("torch");
}
