// Stand-in for Minecraft's PlayerInventory: slots 0-8 hotbar, 9-35 main inventory, and the selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public int field_7545;

    public class_1661() {
        Arrays.fill(main, class_1799.EMPTY);
    }

    public class_1799 method_5438(int slot) {
        return main[slot];
    }
}
