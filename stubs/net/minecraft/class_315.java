// Stand-in for Minecraft's GameOptions: the key bindings the mod presses and reads.
package net.minecraft;

/**
 * Holds just five key bindings, whereas Minecraft's GameOptions holds many more keys and settings.
 */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
    public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, "key.categories.movement");
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
}
