// Stand-in for Minecraft's ItemStack: one item, or empty.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Only a null item counts as empty; Minecraft also treats air or a zero count as empty.
     */
    public boolean method_7960() {
        return item == null;
    }

    public boolean method_57826(Object type) {
        return item != null && item.components.contains(type);
    }

    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return item == null ? "air" : item.toString();
    }
}
