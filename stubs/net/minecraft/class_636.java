// Stand-in for Minecraft's ClientPlayerInteractionManager: using items and clicking screen slots.
package net.minecraft;

public class class_636 {
    public void method_2919(class_746 player, class_1268 hand) {
        class_1799 stack = hand == class_1268.field_5808 ? player.method_6047() : player.method_6079();

        if (stack.method_57826(class_9334.field_50075)) {
            player.activeItem = stack;
            player.activeHand = hand;
        }
    }

    public void method_2897(class_746 player) {
        player.activeItem = class_1799.EMPTY;
        player.activeHand = null;
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_746 player) {
        class_1799[] main = player.method_31548().main;

        // Only a swap of slots 9-35 on the open handler changes anything; Minecraft handles every
        // action type and slot.
        if (actionType == class_1713.field_7791 && syncId == player.field_7512.field_7763 && slotId >= 9 && slotId < 36) {
            class_1799 stack = main[slotId];
            main[slotId] = main[button];
            main[button] = stack;
        }
    }
}
