// Stand-in for Minecraft's Window: the one game window's handle.
package net.minecraft;

public class class_1041 {
    /**
     * Always 1 here; the game's window holds its GLFW handle.
     */
    private final long handle = 1;

    public long method_4490() {
        return handle;
    }
}
