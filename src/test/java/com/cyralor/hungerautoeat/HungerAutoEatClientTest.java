/*
 * Drives the mod end to end by feeding script lines to Main.run and checking the chat, action-bar
 * and show lines it prints. Main.run clears key bindings, held keys and event listeners before
 * loading the client entrypoints from fabric.mod.json, so each test starts from a fresh game. play
 * joins its arguments with newlines, so one argument may hold several script lines, and count
 * matches whole output lines only.
 */
package com.cyralor.hungerautoeat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

// Plays the mod through the stand-in game, which loads it from fabric.mod.json as the game does.
class HungerAutoEatClientTest {
    /**
     * Puts a sword in every hotbar slot 0-8; passed to play as one argument, it still becomes nine
     * script lines.
     */
    private static final String NINE_SWORDS = "item 0 sword\nitem 1 sword\nitem 2 sword\nitem 3 sword\nitem 4 sword\n"
            + "item 5 sword\nitem 6 sword\nitem 7 sword\nitem 8 sword";

    private static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int count(String output, String line) {
        // Only lines equal to the given one in full are counted, so a line that merely contains it
        // adds nothing.
        return (int) output.lines().filter(line::equals).count();
    }

    @Test
    void loadRegistersStatusCommand() throws Exception {
        String status = "[chat] HungerAutoEat: auto-walk disabled, auto-jump enabled, automation running.";
        // The bare root and its status child print the same line, which shows the starting state:
        // auto-walk off, auto-jump on.
        assertEquals(status + "\n" + status + "\n", play("/hae", "/hae status"));
    }

    @Test
    void unknownWordIsAnError() throws Exception {
        assertEquals("[error] Unknown command or argument: bogus\n", play("/hae bogus"));
    }

    @Test
    void startHoldsMovementKeysAndStopReleasesThem() throws Exception {
        // Food stays at the default 20, so the first show lists only the three movement keys, and
        // after stop every key is released with nothing eaten.
        String output = play("item 20 bread", "/hae start", "tick", "show", "/hae stop", "show");
        assertTrue(output.contains("held: forward jump sprint, items"), output);
        assertTrue(output.endsWith("[chat] Auto-walk disabled.\nslot 0 sent -, using nothing, screen none, held:, items: 20 bread\n"), output);
    }

    @Test
    void pauseResumeAndToggle() throws Exception {
        String output = play("item 20 bread", "/hae start", "/hae pause", "tick", "show", "/hae resume", "tick", "show", "/hae toggle");
        assertTrue(output.contains("[chat] HungerAutoEat paused.\nslot 0 sent -, using nothing, screen none, held:, items"), output);
        assertTrue(output.contains("[chat] HungerAutoEat resumed.\nslot 0 sent -, using nothing, screen none, held: forward jump sprint,"), output);
        assertTrue(output.endsWith("[chat] HungerAutoEat paused.\n"), output);
    }

    @Test
    void eatsHotbarFoodAndRestoresTheSlot() throws Exception {
        // Food 6 with bread in slot 3: the first tick selects slot 3, sends it and holds use; with
        // food back at 20, two ticks later slot 0 is selected and sent again and use is released.
        String output = play("food 6", "item 3 bread", "tick", "show", "food 20", "tick 2", "show");
        assertEquals("slot 3 sent 3, using bread, screen none, held: use, items: 3 bread\n"
                + "slot 0 sent 0, using nothing, screen none, held:, items: 3 bread\n", output);
    }

    @Test
    void eatsWhenHurtOnlyBelowFullFood() throws Exception {
        // At health 10 and full food nothing is eaten; at food 19 the bread already in selected
        // slot 0 is used without a slot packet, hence sent -.
        String output = play("health 10", "item 0 bread", "tick", "show", "food 19", "tick", "show");
        assertTrue(output.startsWith("slot 0 sent -, using nothing"), output);
        assertTrue(output.endsWith("slot 0 sent -, using bread, screen none, held: use, items: 0 bread\n"), output);
    }

    @Test
    void selectedSlotIsEatenFirst() throws Exception {
        assertTrue(play("item 2 bread", "item 5 apple", "select 5", "food 6", "tick", "show")
                .startsWith("slot 5 sent -, using apple"));
    }

    @Test
    void refillsFirstSafeHotbarSlotAndEatsFromIt() throws Exception {
        // Slot 0 holds a sword and slot 1 stone, so bread from slot 20 goes to slot 1: the first
        // tick only opens the inventory, and three ticks later stone sits in 20 and slot 1 is
        // eaten from.
        String output = play("item 0 sword", "item 1 stone", "item 20 bread", "food 6", "tick", "show", "tick 3", "show");
        assertEquals("slot 0 sent -, using nothing, screen inventory, held:, items: 0 sword, 1 stone, 20 bread\n"
                + "slot 1 sent 1, using bread, screen none, held: use, items: 0 sword, 1 bread, 20 stone\n", output);
    }

    @Test
    void noSafeHotbarSlotWarns() throws Exception {
        String output = play(NINE_SWORDS, "item 20 bread", "food 6", "tick", "show");
        assertTrue(output.startsWith("[action bar] No safe hotbar slot for food.\nslot 0 sent -, using nothing, screen none,"), output);
    }

    @Test
    void outOfFoodStopsAutoWalkAndWarnsEveryTwentyTicksUntilFoodIsBack() throws Exception {
        // With no food anywhere, 41 ticks expect three warnings, one per twenty ticks; once bread
        // is back, one tick prints an empty action-bar line and show lists no held keys.
        String output = play("/hae start", "tick 41", "show", "item 9 bread", "tick");
        assertEquals(3, count(output, "[action bar] No food in inventory."), output);
        assertTrue(output.endsWith("held:, items: \n[action bar] \n"), output);
    }

    @Test
    void mKeyTogglesAutoJumpWhileAutoWalking() throws Exception {
        String output = play("item 20 bread", "/hae start", "hold m", "tick", "show");
        assertTrue(output.endsWith("[chat] Auto-jump disabled.\nslot 0 sent -, using nothing, screen none, held: forward sprint, items: 20 bread\n"), output);
    }

    @Test
    void mKeyIgnoredWhileAutoWalkIsOffAndInChat() throws Exception {
        // m is held once with auto-walk off and once with chat open; neither press may toggle
        // auto-jump.
        String output = play("item 20 bread", "hold m", "tick", "release m", "/hae start", "tick",
                "screen chat", "hold m", "tick", "release m", "screen none", "tick");
        assertEquals(0, count(output, "[chat] Auto-jump disabled."), output);
    }

    @Test
    void mKeyTakenOncePerPressWhileInventoryIsOpen() throws Exception {
        // With the inventory open, press skips the bindings and only the raw key is down; holding
        // it for three ticks toggles once, and a fresh press after release toggles back.
        String output = play("item 20 bread", "/hae start", "screen inventory", "hold m", "tick 3", "release m", "tick", "hold m", "tick");
        assertEquals("[chat] Auto-walk enabled.\n[chat] Auto-jump disabled.\n[chat] Auto-jump enabled.\n", output);
    }

    @Test
    void combatInputBlocksEating() throws Exception {
        assertTrue(play("item 0 sword", "item 3 bread", "hold use", "food 6", "tick", "show")
                .startsWith("slot 0 sent -, using nothing"));
    }

    @Test
    void attackStopsEatingInProgress() throws Exception {
        // The first tick starts eating from slot 3; attack on the next tick stops it, and slot 0
        // is selected and sent again.
        String output = play("food 6", "item 3 bread", "tick", "hold attack", "tick", "show");
        assertEquals("slot 0 sent 0, using nothing, screen none, held:, items: 3 bread\n", output);
    }

    @Test
    void creativeDoesNotEatButKeepsWalking() throws Exception {
        assertEquals("[chat] Auto-walk enabled.\nslot 0 sent -, using nothing, screen none, held: forward jump sprint, items: 3 bread\n",
                play("mode creative", "food 6", "item 3 bread", "/hae start", "tick", "show"));
    }
}
