// Stand-in for Minecraft's MinecraftClient: the player, world, screen, options and connection of the game.
package net.minecraft;

public class class_310 {
    public class_746 field_1724;
    public Object field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    private final class_634 networkHandler = new class_634();
    private final class_1041 window = new class_1041();

    /**
     * Only stores the screen; the game also closes the old screen.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }
}
