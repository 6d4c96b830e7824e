// Stand-in for Minecraft's KeyBinding: a bound key, a pressed state and a count of queued presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    public final class_3675.class_306 key;
    public int timesPressed;
    private boolean pressed;

    /**
     * The id and category are dropped here, unlike Minecraft's KeyBinding, which keeps them.
     */
    public class_304(String id, class_3675.class_307 type, int code, String category) {
        key = new class_3675.class_306(type, code);
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }

        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1415() {
        return key.method_1444() == -1;
    }

    public String method_1428() {
        return (key.method_1442() == class_3675.class_307.field_1668 ? "key.keyboard." : "key.mouse.")
                + Character.toLowerCase((char) key.method_1444());
    }
}
