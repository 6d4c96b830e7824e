// Stand-in for the game and Fabric's loader: loads the client entrypoints named in fabric.mod.json, then plays
// the lines read from standard input (commands, ticks, keys, inventory) and prints what the player would see.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

public final class Main {
    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(BufferedReader in, PrintStream out) throws Exception {
        class_304.ALL.clear();
        class_3675.DOWN.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        ClientCommandRegistrationCallback.EVENT.clear();

        class_310 client = new class_310();
        class_746 player = new class_746((text, overlay) -> out.println((overlay ? "[action bar] " : "[chat] ") + text));
        client.field_1724 = player;
        client.field_1687 = new Object();
        client.field_1761 = new class_636();
        class_315 options = client.field_1690;

        // Only string entries of the client array are loaded, each through its no-argument
        // constructor; Fabric also accepts object entries naming an adapter.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // The registry access is passed as null here, while Fabric passes a real one to every
        // listener.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        FabricClientCommandSource source = () -> client;

        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String[] words = line.split("\\s+");

            try {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                } else if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else if (words[0].equals("tick")) {
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                        if (player.method_6115() && !options.field_1904.method_1434()) {
                            client.field_1761.method_2897(player);
                        }

                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                } else if (words[0].equals("food")) {
                    player.method_7344().foodLevel = Integer.parseInt(words[1]);
                } else if (words[0].equals("health")) {
                    player.health = Float.parseFloat(words[1]);
                } else if (words[0].equals("item")) {
                    player.method_31548().main[Integer.parseInt(words[1])] = item(words[2]);
                } else if (words[0].equals("select")) {
                    player.method_31548().field_7545 = Integer.parseInt(words[1]);
                } else if (words[0].equals("hold") || words[0].equals("release")) {
                    press(client, words[1], words[0].equals("hold"));
                } else if (words[0].equals("screen")) {
                    client.method_1507(words[1].equals("chat") ? new class_408()
                            : words[1].equals("inventory") ? new class_490(player) : null);
                } else if (words[0].equals("mode")) {
                    player.gameMode = words[1];
                } else if (words[0].equals("show")) {
                    out.println(show(client));
                } else {
                    out.println("[error] Unknown line: " + line);
                }
            } catch (CommandSyntaxException | IllegalArgumentException | IndexOutOfBoundsException exception) {
                out.println("[error] " + exception.getMessage());
            }
        }
    }

    private static class_1799 item(String name) {
        return name.equals("air") ? class_1799.EMPTY : new class_1799(switch (name) {
            case "bread", "apple" -> new class_1792(name, class_9334.field_50075);
            case "sword" -> new class_1829(name);
            case "pickaxe" -> new class_1810(name);
            case "axe" -> new class_1743(name);
            case "shovel" -> new class_1821(name);
            case "bow" -> new class_1753(name);
            case "crossbow" -> new class_1764(name);
            case "trident" -> new class_1835(name);
            case "mace" -> new class_9362(name);
            case "shield" -> new class_1819(name);
            case "torch" -> class_1802.field_8810;
            case "stone" -> new class_1792(name);
            default -> throw new IllegalArgumentException("Unknown item: " + name);
        });
    }

    // A key press reaches the key bindings only while no screen is open; the raw key is down either way.
    private static void press(class_310 client, String key, boolean down) {
        if (key.equals("attack") || key.equals("use")) {
            (key.equals("attack") ? client.field_1690.field_1886 : client.field_1690.field_1904).method_23481(down);
            return;
        }

        if (!key.equals("m")) {
            throw new IllegalArgumentException("Unknown key: " + key);
        }

        if (down) {
            class_3675.DOWN.add(77);
        } else {
            class_3675.DOWN.remove(77);
        }

        for (class_304 binding : class_304.ALL) {
            if (client.field_1755 == null && binding.key.method_1442() == class_3675.class_307.field_1668
                    && binding.key.method_1444() == 77) {
                binding.method_23481(down);
                binding.timesPressed += down ? 1 : 0;
            }
        }
    }

    private static String show(class_310 client) {
        class_746 player = client.field_1724;
        class_1661 inventory = player.method_31548();
        class_315 options = client.field_1690;
        int sent = client.method_1562().sentSelectedSlot;
        String held = (options.field_1894.method_1434() ? " forward" : "")
                + (options.field_1903.method_1434() ? " jump" : "")
                + (options.field_1867.method_1434() ? " sprint" : "")
                + (options.field_1904.method_1434() ? " use" : "");
        List<String> items = new ArrayList<>();

        for (int slot = 0; slot < inventory.main.length; slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                items.add(slot + " " + inventory.method_5438(slot));
            }
        }

        return "slot " + inventory.field_7545 + " sent " + (sent < 0 ? "-" : sent)
                + ", using " + (player.method_6115() ? player.method_6030() : "nothing")
                + ", screen " + (client.field_1755 == null ? "none" : client.field_1755 instanceof class_408 ? "chat" : "inventory")
                + ", held:" + held + ", items: " + String.join(", ", items);
    }
}
