// Stand-in for Minecraft's ClientPlayerEntity: inventory, hunger, health, game mode, the item in use and messages.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_746 {
    public final class_1703 field_7498 = new class_1703(0);
    public class_1703 field_7512 = field_7498;
    public float health = 20;
    public String gameMode = "survival";
    public class_1799 activeItem = class_1799.EMPTY;
    public class_1268 activeHand;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final BiConsumer<String, Boolean> messages;

    public class_746(BiConsumer<String, Boolean> messages) {
        this.messages = messages;
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public float method_6032() {
        return health;
    }

    /**
     * Always 20 here, whatever health is set, whereas Minecraft reads the max-health attribute.
     */
    public float method_6063() {
        return 20;
    }

    /**
     * Text goes to the consumer given at construction; Minecraft shows overlay text on the action
     * bar and the rest in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.accept(message.text(), overlay);
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }

    // This stand-in's inventory has no off-hand slot.
    public class_1799 method_6079() {
        return class_1799.EMPTY;
    }
}
