/*
 * Runs client-side automation once per client tick: it holds movement bindings for auto-walk,
 * presses the use binding to eat when the hunger rules call for it, and moves food from inventory
 * slots 9 to 35 into the hotbar when the hotbar has none. Chat commands under "hae" and one
 * registered key change the flags the tick handler reads: auto-walk, auto-jump and pause. All
 * state lives in instance fields, and deadlines are absolute values of a counter that goes up by
 * one at the start of each tick. A binding is released only when this code pressed it, which the
 * movementKeysForced and useKeyForced flags track. Refill is a small state machine: open the
 * inventory screen, wait, swap one stack, close the screen, then resume walking if it was on.
 */
package com.cyralor.hungerautoeat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2561;
import net.minecraft.class_2868;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_408;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.class_9362;
import org.lwjgl.glfw.GLFW;

public final class HungerAutoEatClient implements ClientModInitializer {
    /**
     * Eating starts unconditionally at or below this food level, so a level of 6 eats and 7 falls
     * through to the health check in shouldEat.
     */
    private static final int FOOD_POINTS_AT_THREE_HUNGER_ICONS = 6;
    private static final int FULL_HUNGER_POINTS = 20;
    /**
     * Exclusive upper bound for the backpack search, so findInventoryFoodSlot scans indices 9 to
     * 35; indices 0 to 8 are treated as the hotbar throughout.
     */
    private static final int PLAYER_INVENTORY_SIZE = 36;
    private static final int HOTBAR_SCREEN_SLOT_START = 36;
    /**
     * After a use attempt at tick t, the next attempt is allowed at tick t+4, which keeps the
     * interaction from being re-sent every tick.
     */
    private static final int START_USE_COOLDOWN_TICKS = 4;
    private static final int REFILL_OPEN_DELAY_TICKS = 2;
    /**
     * A standing warning is re-sent every 20 ticks so it stays on the action bar.
     */
    private static final int ACTION_BAR_REFRESH_TICKS = 20;
    private static final String NO_FOOD_ACTION_BAR_MESSAGE = "No food in inventory.";
    private static final String NO_SAFE_HOTBAR_SLOT_ACTION_BAR_MESSAGE = "No safe hotbar slot for food.";

    /**
     * Incremented first in every tick; every next*Tick field is compared against it.
     */
    private int tickCounter;
    private int nextUseTick;
    private int nextRefillTick;
    private int nextActionBarWarningTick;
    /**
     * The hotbar index selected before auto-eating switched slots, or -1 when there is nothing to
     * put back.
     */
    private int restoreSelectedSlot = -1;
    private boolean autoWalkEnabled;
    private boolean autoJumpEnabled = true;
    private boolean paused;
    private boolean refillMode;
    private boolean resumeWalkAfterRefill;
    /**
     * Captures autoWalkEnabled when a refill begins, because stopping for refill needs walking
     * restored afterwards.
     */
    private boolean movementKeysForced;
    /**
     * Last polled raw state of the toggle key, used for edge detection while a screen is open.
     */
    private boolean jumpToggleKeyDown;
    private boolean useKeyForced;
    private boolean autoEating;
    private String actionBarWarningMessage;

    private class_304 jumpToggleKey;

    @Override
    public void onInitializeClient() {
        jumpToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hungerautoeat.pause_resume",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_M,
                "key.categories.hungerautoeat"
        ));

        // Bare "hae" prints the same status as "hae status". Every handler returns 1 and only
        // changes fields, so the next tick applies the change.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("hae")
                        .executes(context -> sendStatus(context.getSource().getClient()))
                        .then(ClientCommandManager.literal("start")
                                .executes(context -> setAutoWalk(context.getSource().getClient(), true)))
                        .then(ClientCommandManager.literal("stop")
                                .executes(context -> setAutoWalk(context.getSource().getClient(), false)))
                        .then(ClientCommandManager.literal("pause")
                                .executes(context -> setPaused(context.getSource().getClient(), true)))
                        .then(ClientCommandManager.literal("resume")
                                .executes(context -> setPaused(context.getSource().getClient(), false)))
                        .then(ClientCommandManager.literal("toggle")
                                .executes(context -> togglePaused(context.getSource().getClient())))
                        .then(ClientCommandManager.literal("status")
                                .executes(context -> sendStatus(context.getSource().getClient())))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    private void onClientTick(class_310 client) {
        // The counter is advanced before anything else so deadlines set during this tick are
        // measured from the current value.
        tickCounter++;
        handleJumpToggleKey(client);

        class_746 player = client.field_1724;
        // Without a world, player or interaction manager, any forced bindings are let go and a
        // pending refill is dropped, so nothing stays held across a disconnect.
        if (client.field_1687 == null || player == null || client.field_1761 == null) {
            releaseMovementKeys(client);
            releaseUseKey(client);
            clearRefill();
            return;
        }

        // Warnings are refreshed or cleared before the pause check, so a stale warning disappears
        // even while paused.
        updateActionBarWarning(client, player);

        if (paused) {
            finishAutoEating(client, player);
            clearRefill();
            return;
        }

        // In these player states eating is abandoned but auto-movement still runs, and no refill
        // or food check happens.
        if (player.method_7337() || player.method_7325()) {
            finishAutoEating(client, player);
            updateAutoMovement(client);
            return;
        }

        // While refilling, the normal eating path is skipped entirely; runRefillTick owns the
        // tick.
        if (refillMode) {
            runRefillTick(client, player);
            return;
        }

        // The use binding may still be forced after a bite ends; this clears it and restores the
        // previous slot before deciding again.
        if (autoEating && !player.method_6115()) {
            finishAutoEating(client, player);
        }

        // Auto-walk stops only when there is no food in the hotbar or backpack; with food only in
        // the backpack it keeps walking and findFood below triggers a refill.
        if (autoWalkEnabled && !hasAvailableFood(player)) {
            stopAutoWalkNoFood(client);
            return;
        }

        updateAutoMovement(client);

        if (!shouldEat(player)) {
            finishAutoEating(client, player);
            return;
        }

        // Player input takes priority: an auto-started bite in progress is handed to method_2897
        // and the forced use binding is released, so the player's own attack or use is not
        // blocked.
        if (isCombatInputActive(client, player)) {
            if (autoEating && player.method_6115() && isEdible(player.method_6030())) {
                client.field_1761.method_2897(player);
            }

            finishAutoEating(client, player);
            return;
        }

        // While an edible item is in use, the forced binding is re-pressed each tick so the bite
        // is not interrupted; a non-edible use belongs to the player and is left alone.
        if (player.method_6115()) {
            if (isEdible(player.method_6030())) {
                if (autoEating && player.method_6058() == class_1268.field_5808) {
                    pressUseKeyForAutoEat(client);
                }

                return;
            }

            finishAutoEating(client, player);
            return;
        }

        // findFood only looks at the hotbar, so null here means the hotbar has no food and refill
        // is the next step.
        FoodTarget target = findFood(player);
        if (target == null) {
            finishAutoEating(client, player);
            beginRefillOrStop(client, player);
            return;
        }

        class_1268 hand = prepareFood(client, player, target);
        // The slot switch happens every tick, but the use attempt waits for the cooldown.
        if (hand == null || tickCounter < nextUseTick) {
            return;
        }

        // method_2919 starts the interaction with the chosen hand, and the use binding is forced
        // so later ticks see it held.
        client.field_1761.method_2919(player, hand);
        pressUseKeyForAutoEat(client);
        nextUseTick = tickCounter + START_USE_COOLDOWN_TICKS;
    }

    private void handleJumpToggleKey(class_310 client) {
        // Resetting the down flag while auto-walk is off keeps a key held at enable time from
        // counting as a fresh press.
        if (!autoWalkEnabled) {
            jumpToggleKeyDown = false;
            return;
        }

        // With a chat screen open, queued presses are drained and discarded, so typing the bound
        // letter never toggles auto-jump.
        if (client.field_1755 instanceof class_408) {
            while (jumpToggleKey.method_1436()) {
                // Keep typing in chat from toggling auto-jump.
            }

            jumpToggleKeyDown = false;
            return;
        }

        boolean toggled = false;

        // Each queued press toggles once, so two presses in one tick cancel out. `toggled` stops
        // the raw poll below from counting the same press again.
        while (jumpToggleKey.method_1436()) {
            toggleAutoJumpFromKey(client);
            toggled = true;
        }

        if (client.field_1755 == null) {
            jumpToggleKeyDown = false;
            return;
        }

        // Key bindings get no presses while a screen is open, so poll the key directly.
        boolean pressed = isJumpToggleKeyPressed(client);
        // Toggles only on the rising edge of the raw key state, since queued presses do not arrive
        // while a screen is open.
        if (pressed && !jumpToggleKeyDown && !toggled) {
            toggleAutoJumpFromKey(client);
        }

        jumpToggleKeyDown = pressed;
    }

    private boolean isJumpToggleKeyPressed(class_310 client) {
        // An unbound key reports false before any parsing is tried.
        if (jumpToggleKey.method_1415()) {
            return false;
        }

        try {
            // Only keyboard-type bindings with a known key code are polled against the window.
            // Parsing the binding's key name can throw IllegalArgumentException, which is treated
            // as not pressed.
            class_3675.class_306 boundKey = class_3675.method_15981(jumpToggleKey.method_1428());
            return boundKey.method_1442() == class_3675.class_307.field_1668
                    && boundKey.method_1444() != GLFW.GLFW_KEY_UNKNOWN
                    && class_3675.method_15987(client.method_22683().method_4490(), boundKey.method_1444());
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }

    private void toggleAutoJumpFromKey(class_310 client) {
        autoJumpEnabled = !autoJumpEnabled;

        // The jump binding is released at once, because ticks that skip updateAutoMovement, such
        // as during refill or pause, would otherwise leave it held.
        if (!autoJumpEnabled) {
            client.field_1690.field_1903.method_23481(false);
        }

        sendClientMessage(client, autoJumpEnabled ? "Auto-jump enabled." : "Auto-jump disabled.");
    }

    private int setAutoWalk(class_310 client, boolean enabled) {
        autoWalkEnabled = enabled;

        if (!enabled) {
            releaseMovementKeys(client);

            if (client.field_1724 != null) {
                finishAutoEating(client, client.field_1724);
            } else {
                releaseUseKey(client);
            }

            clearRefill();
            clearActionBarWarning(client);
        } else {
            // Enabling auto-walk also unpauses and drops queued toggle presses. It then snapshots
            // the key state so a key already held does not toggle on the next tick.
            paused = false;
            clearJumpTogglePresses();
            jumpToggleKeyDown = isJumpToggleKeyPressed(client);
        }

        sendClientMessage(client, enabled ? "Auto-walk enabled." : "Auto-walk disabled.");
        return 1;
    }

    private int setPaused(class_310 client, boolean value) {
        paused = value;

        if (value) {
            releaseMovementKeys(client);

            if (client.field_1724 != null) {
                finishAutoEating(client, client.field_1724);
            } else {
                releaseUseKey(client);
            }

            clearRefill();
        }

        sendClientMessage(client, value ? "HungerAutoEat paused." : "HungerAutoEat resumed.");
        return 1;
    }

    private int togglePaused(class_310 client) {
        return setPaused(client, !paused);
    }

    private int sendStatus(class_310 client) {
        // Pause outranks refill in the status text, though setPaused(true) also clears refill
        // mode.
        String automation = paused ? "paused" : refillMode ? "refilling" : "running";
        sendClientMessage(client, "HungerAutoEat: auto-walk "
                + state(autoWalkEnabled)
                + ", auto-jump "
                + state(autoJumpEnabled)
                + ", automation "
                + automation
                + ".");
        return 1;
    }

    private void updateAutoMovement(class_310 client) {
        // The movement bindings are forced every tick while walking, because the game's own key
        // handling can reset them between ticks. The jump binding follows autoJumpEnabled.
        if (autoWalkEnabled && !paused && !refillMode) {
            client.field_1690.field_1894.method_23481(true);
            client.field_1690.field_1903.method_23481(autoJumpEnabled);
            client.field_1690.field_1867.method_23481(true);
            movementKeysForced = true;
        } else {
            releaseMovementKeys(client);
        }
    }

    private void releaseMovementKeys(class_310 client) {
        // Returns early when this code has not pressed the movement bindings, so keys the player
        // is holding are never released by it.
        if (!movementKeysForced) {
            return;
        }

        client.field_1690.field_1894.method_23481(false);
        client.field_1690.field_1903.method_23481(false);
        client.field_1690.field_1867.method_23481(false);
        movementKeysForced = false;
    }

    private void sendClientMessage(class_310 client, String message) {
        if (client.field_1724 != null) {
            // The only difference from sendActionBarMessage is the false flag passed to
            // method_7353.
            client.field_1724.method_7353(class_2561.method_43470(message), false);
        }
    }

    private void sendActionBarMessage(class_310 client, String message) {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }

    private void setActionBarWarning(class_310 client, String message) {
        actionBarWarningMessage = message;
        nextActionBarWarningTick = tickCounter + ACTION_BAR_REFRESH_TICKS;
        sendActionBarMessage(client, message);
    }

    private void clearActionBarWarning(class_310 client) {
        if (actionBarWarningMessage != null) {
            actionBarWarningMessage = null;
            nextActionBarWarningTick = 0;
            // An empty message is sent so the action bar no longer shows the old text.
            sendActionBarMessage(client, "");
        }
    }

    private void updateActionBarWarning(class_310 client, class_746 player) {
        if (actionBarWarningMessage == null) {
            return;
        }

        if (!isActionBarWarningStillValid(player)) {
            clearActionBarWarning(client);
            return;
        }

        // Example: a warning set at tick 100 is re-sent at ticks 120, 140 and so on, for as long
        // as its condition still holds.
        if (tickCounter >= nextActionBarWarningTick) {
            nextActionBarWarningTick = tickCounter + ACTION_BAR_REFRESH_TICKS;
            sendActionBarMessage(client, actionBarWarningMessage);
        }
    }

    private boolean isActionBarWarningStillValid(class_746 player) {
        // Each warning stays valid only while the situation that raised it is unchanged. Any other
        // message, or a situation that has changed, makes the warning clear itself.
        if (NO_FOOD_ACTION_BAR_MESSAGE.equals(actionBarWarningMessage)) {
            return !hasAvailableFood(player);
        }

        if (NO_SAFE_HOTBAR_SLOT_ACTION_BAR_MESSAGE.equals(actionBarWarningMessage)) {
            class_1661 inventory = player.method_31548();
            // The no-slot warning holds only while the hotbar has no food, the backpack still has
            // some, and every hotbar slot is food or a protected item.
            return !hasHotbarFood(player)
                    && hasInventoryFood(player)
                    && findRefillHotbarSlot(inventory) < 0;
        }

        return false;
    }

    private String state(boolean value) {
        return value ? "enabled" : "disabled";
    }

    private boolean shouldEat(class_746 player) {
        int foodLevel = player.method_7344().method_7586();

        if (foodLevel <= FOOD_POINTS_AT_THREE_HUNGER_ICONS) {
            return true;
        }

        // Above the threshold, eating continues only to heal. Example: food 15 with health below
        // maximum eats, food 15 at full health does not, and food 20 never does.
        return player.method_6032() < player.method_6063() && foodLevel < FULL_HUNGER_POINTS;
    }

    private void clearJumpTogglePresses() {
        while (jumpToggleKey.method_1436()) {
            // Drop presses queued while auto-walk was off.
        }
    }

    private void beginRefillOrStop(class_310 client, class_746 player) {
        // Releases the use binding and restores the slot before the inventory screen opens.
        finishAutoEating(client, player);

        if (!hasInventoryFood(player)) {
            stopAutoWalkNoFood(client);
            return;
        }

        if (findRefillHotbarSlot(player.method_31548()) < 0) {
            stopAutoWalkNoSafeSlot(client);
            return;
        }

        refillMode = true;
        // A refill can start while auto-walk is off, in which case walking stays off when the
        // refill ends.
        resumeWalkAfterRefill = autoWalkEnabled;
        // The swap waits two ticks after opening the screen, giving the screen time to open before
        // any click is sent.
        nextRefillTick = tickCounter + REFILL_OPEN_DELAY_TICKS;
        releaseMovementKeys(client);
        client.method_1507(new class_490(player));
    }

    private void runRefillTick(class_310 client, class_746 player) {
        releaseMovementKeys(client);
        finishAutoEating(client, player);

        // If the inventory screen was closed or replaced, it is reopened and the delay starts
        // over.
        if (!(client.field_1755 instanceof class_490)) {
            client.method_1507(new class_490(player));
            nextRefillTick = tickCounter + REFILL_OPEN_DELAY_TICKS;
            return;
        }

        // The swap waits until the player's current handler is its own field_7498, since the click
        // is sent with the open handler's field_7763.
        if (tickCounter < nextRefillTick || client.field_1761 == null || player.field_7512 != player.field_7498) {
            return;
        }

        boolean movedFood = refillHotbar(client, player);

        if (!movedFood) {
            // No swap was needed because food is already in the hotbar, so the refill ends as a
            // success.
            if (hasHotbarFood(player)) {
                // The flag is copied first because clearRefill resets resumeWalkAfterRefill to
                // false.
                boolean shouldResume = resumeWalkAfterRefill;
                clearRefill();
                client.method_1507(null);
                autoWalkEnabled = shouldResume;
                paused = false;
                clearActionBarWarning(client);
                return;
            }

            clearRefill();
            client.method_1507(null);

            // The swap failed and the hotbar has no food, so the warning names the reason: no food
            // anywhere, or no free slot to take it.
            if (!hasInventoryFood(player)) {
                stopAutoWalkNoFood(client);
            } else {
                stopAutoWalkNoSafeSlot(client);
            }

            return;
        }

        boolean shouldResume = resumeWalkAfterRefill;
        clearRefill();
        client.method_1507(null);
        autoWalkEnabled = shouldResume;
        paused = false;
        clearActionBarWarning(client);
    }

    private boolean refillHotbar(class_310 client, class_746 player) {
        class_1661 inventory = player.method_31548();
        int sourceSlot = findInventoryFoodSlot(inventory);
        int hotbarSlot = findRefillHotbarSlot(inventory);

        if (sourceSlot < 0 || hotbarSlot < 0) {
            return false;
        }

        // Sends one click that passes the backpack index directly as the slot id, the target
        // hotbar index as the button, and mode class_1713.field_7791; the hotbar item, if any,
        // goes back into the source slot.
        client.field_1761.method_2906(
                player.field_7512.field_7763,
                sourceSlot,
                hotbarSlot,
                class_1713.field_7791,
                player
        );
        return true;
    }

    private int findInventoryFoodSlot(class_1661 inventory) {
        // Scans the backpack only and returns the lowest index holding food, or -1.
        for (int slot = 9; slot < PLAYER_INVENTORY_SIZE; slot++) {
            if (isEdible(inventory.method_5438(slot))) {
                return slot;
            }
        }

        return -1;
    }

    private int findRefillHotbarSlot(class_1661 inventory) {
        for (int hotbarSlot = 0; hotbarSlot < 9; hotbarSlot++) {
            class_1799 hotbarStack = inventory.method_5438(hotbarSlot);

            // Empty slots qualify because both checks return false for an empty stack. A
            // non-empty, non-protected item is also chosen and ends up in the backpack after the
            // swap.
            if (!isEdible(hotbarStack) && !isProtectedHotbarItem(hotbarStack)) {
                return hotbarSlot;
            }
        }

        return -1;
    }

    private boolean hasHotbarFood(class_746 player) {
        class_1661 inventory = player.method_31548();

        for (int slot = 0; slot < 9; slot++) {
            if (isEdible(inventory.method_5438(slot))) {
                return true;
            }
        }

        return false;
    }

    private boolean hasInventoryFood(class_746 player) {
        return findInventoryFoodSlot(player.method_31548()) >= 0;
    }

    private boolean hasAvailableFood(class_746 player) {
        return hasHotbarFood(player) || hasInventoryFood(player);
    }

    private void stopAutoWalkNoFood(class_310 client) {
        autoWalkEnabled = false;
        releaseMovementKeys(client);

        if (client.field_1724 != null) {
            finishAutoEating(client, client.field_1724);
        }

        clearRefill();
        setActionBarWarning(client, NO_FOOD_ACTION_BAR_MESSAGE);
    }

    private void stopAutoWalkNoSafeSlot(class_310 client) {
        autoWalkEnabled = false;
        releaseMovementKeys(client);

        if (client.field_1724 != null) {
            finishAutoEating(client, client.field_1724);
        }

        clearRefill();
        setActionBarWarning(client, NO_SAFE_HOTBAR_SLOT_ACTION_BAR_MESSAGE);
    }

    private FoodTarget findFood(class_746 player) {
        class_1661 inventory = player.method_31548();
        int selectedSlot = inventory.field_7545;

        // The selected slot wins when it already holds food, so no slot switch is needed.
        // Otherwise the lowest other hotbar index with food is chosen.
        if (isEdible(inventory.method_5438(selectedSlot))) {
            return FoodTarget.hotbar(selectedSlot);
        }

        for (int slot = 0; slot < 9; slot++) {
            if (slot != selectedSlot && isEdible(inventory.method_5438(slot))) {
                return FoodTarget.hotbar(slot);
            }
        }

        return null;
    }

    private class_1268 prepareFood(class_310 client, class_746 player, FoodTarget target) {
        // Only hotbar targets get a slot switch and a hand; any other index returns null, and the
        // caller then skips the use attempt.
        if (target.inventorySlot() < 9) {
            rememberSelectedSlotBeforeEating(player, target.inventorySlot());
            selectHotbarSlot(client, player, target.inventorySlot());
            return class_1268.field_5808;
        }

        return null;
    }

    private void rememberSelectedSlotBeforeEating(class_746 player, int foodSlot) {
        int selectedSlot = player.method_31548().field_7545;

        // Only the first switch is remembered. Example: slot 2 selected with food in slot 5 stores
        // 2; later ticks see 5 selected and keep 2, and finishAutoEating then reselects slot 2.
        if (selectedSlot != foodSlot && restoreSelectedSlot < 0) {
            restoreSelectedSlot = selectedSlot;
        }
    }

    private void restoreSelectedSlotAfterEating(class_310 client, class_746 player) {
        if (restoreSelectedSlot < 0) {
            return;
        }

        int slot = restoreSelectedSlot;
        // Reset before reselecting so the restore runs at most once.
        restoreSelectedSlot = -1;
        selectHotbarSlot(client, player, slot);
    }

    private void selectHotbarSlot(class_310 client, class_746 player, int slot) {
        class_1661 inventory = player.method_31548();

        // Out-of-range indices and the already-selected slot send nothing.
        if (slot < 0 || slot >= 9 || inventory.field_7545 == slot) {
            return;
        }

        inventory.field_7545 = slot;

        // The local selection is changed and, when a connection exists, a class_2868 packet with
        // the same index is sent.
        if (client.method_1562() != null) {
            client.method_1562().method_52787(new class_2868(slot));
        }
    }

    private boolean isEdible(class_1799 stack) {
        // Food means a non-empty stack that carries the class_9334.field_50075 component; the item
        // type is not checked.
        return !stack.method_7960() && stack.method_57826(class_9334.field_50075);
    }

    private boolean isProtectedHotbarItem(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        // Protected means the item is an instance of one of nine item classes or is the single
        // item class_1802.field_8810. Such items are never swapped out during refill.
        return stack.method_7909() instanceof class_1829
                || stack.method_7909() instanceof class_1810
                || stack.method_7909() instanceof class_1743
                || stack.method_7909() == class_1802.field_8810
                || stack.method_7909() instanceof class_1821
                || stack.method_7909() instanceof class_1753
                || stack.method_7909() instanceof class_1764
                || stack.method_7909() instanceof class_1835
                || stack.method_7909() instanceof class_9362
                || stack.method_7909() instanceof class_1819;
    }

    private boolean isCombatInputActive(class_310 client, class_746 player) {
        if (client.field_1690.field_1886.method_1434()) {
            return true;
        }

        if (player.method_6115() && !isEdible(player.method_6030())) {
            return true;
        }

        // The use binding counts as player input only when this code did not force it and a hand
        // holds a protected, non-food item.
        return !useKeyForced && client.field_1690.field_1904.method_1434() && isHoldingProtectedNonFoodItem(player);
    }

    private boolean isHoldingProtectedNonFoodItem(class_746 player) {
        return isProtectedNonFoodItem(player.method_6047()) || isProtectedNonFoodItem(player.method_6079());
    }

    private boolean isProtectedNonFoodItem(class_1799 stack) {
        return !isEdible(stack) && isProtectedHotbarItem(stack);
    }

    private void finishAutoEating(class_310 client, class_746 player) {
        releaseUseKey(client);
        restoreSelectedSlotAfterEating(client, player);
    }

    private void releaseUseKey(class_310 client) {
        // The binding is released only if this code pressed it, but both flags are always cleared.
        if (useKeyForced) {
            client.field_1690.field_1904.method_23481(false);
        }

        useKeyForced = false;
        autoEating = false;
    }

    private void pressUseKeyForAutoEat(class_310 client) {
        client.field_1690.field_1904.method_23481(true);
        useKeyForced = true;
        autoEating = true;
    }

    private void clearRefill() {
        // Leaves any open screen as is; callers close it with method_1507(null) where needed.
        refillMode = false;
        resumeWalkAfterRefill = false;
        nextRefillTick = 0;
    }

    /**
     * Carries only the inventory index of the chosen food; hotbar() is its only factory.
     */
    private record FoodTarget(
            int inventorySlot
    ) {
        static FoodTarget hotbar(int slot) {
            return new FoodTarget(slot);
        }
    }
}
