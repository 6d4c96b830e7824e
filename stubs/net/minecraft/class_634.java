// Stand-in for Minecraft's ClientPlayNetworkHandler: keeps the hotbar slot the server was last told.
package net.minecraft;

public class class_634 {
    public int sentSelectedSlot = -1;

    /**
     * Only records the selected slot; nothing is sent.
     */
    public void method_52787(Object packet) {
        if (packet instanceof class_2868 selectedSlot) {
            sentSelectedSlot = selectedSlot.slot();
        }
    }
}
