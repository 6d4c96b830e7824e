// Stand-in for Minecraft's InputUtil: keys by type and code, letter keys by translation key, and which keys are down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {
    public static final Set<Integer> DOWN = new HashSet<>();

    public enum class_307 {
        field_1668,
        field_1672
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        public class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }
    }

    public static class_306 method_15981(String translationKey) {
        if (!translationKey.matches("key\\.keyboard\\.[a-z]")) {
            throw new IllegalArgumentException("Unknown key name: " + translationKey);
        }

        return new class_306(class_307.field_1668, Character.toUpperCase(translationKey.charAt(13)));
    }

    /**
     * The window handle is ignored here; Minecraft asks GLFW whether the key is down in that
     * window.
     */
    public static boolean method_15987(long window, int code) {
        return DOWN.contains(code);
    }
}
