package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start: the game directory ({@code --gameDir}, default {@code run}), a client
 * in a world, and the mods started by the stand-in loader from their {@code fabric.mod.json}. Then it
 * reads commands from standard input, one a line; after each it runs one client tick and prints what
 * the open screen drew, each piece of text and item icon with its x,y, top to bottom.
 */
public final class Main {
    private static final String COMMANDS =
            "inventory, creative, close, key CODE [MODIFIERS], type TEXT, click X Y, drag X Y DX DY, quit";
    /** Characters typed with shift, and the key each is on (US layout). */
    private static final String SHIFTED = "!@#$%^&*()_+{}|:\"<>?~";
    private static final String UNSHIFTED = "1234567890-=[]\\;',./`";

    private static class_310 client;
    private static int mouseX = -1;
    private static int mouseY = -1;

    private Main() {}

    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().setGameDir(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "run"));
        client = new class_310();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        System.out.println("In the world. Commands: " + COMMANDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.println("> " + line);
            run(line.trim());
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            printFrame();
        }
    }

    private static void run(String line) {
        String[] words = line.split("\\s+");
        int[] numbers;
        try {
            numbers = words[0].equals("type") ? new int[0]
                    : Arrays.stream(words, 1, words.length).mapToInt(Integer::parseInt).toArray();
        } catch (NumberFormatException e) {
            numbers = new int[0];
        }
        int needed = switch (words[0]) {
            case "key" -> 1;
            case "click" -> 2;
            case "drag" -> 4;
            default -> 0;
        };
        if (numbers.length < needed) {
            System.out.println("Missing numbers: " + line + " (commands: " + COMMANDS + ")");
            return;
        }
        switch (words[0]) {
            case "inventory" -> client.method_1507(new class_490());
            case "creative" -> client.method_1507(new class_481());
            case "close" -> client.method_1507(null);
            case "key" -> pressKey(numbers[0], numbers.length > 1 ? numbers[1] : 0);
            case "type" -> line.substring(4).trim().chars().forEach(c -> type((char) c));
            case "click" -> mouse(numbers[0], numbers[1], 0, 0);
            case "drag" -> mouse(numbers[0], numbers[1], numbers[2], numbers[3]);
            default -> System.out.println("Unknown command: " + line + " (commands: " + COMMANDS + ")");
        }
    }

    /** A key press goes to the screen's allowKeyPress listeners, then to the screen; with no screen, to the key bindings. */
    private static void pressKey(int key, int modifiers) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            class_304.method_1420(key);
            return;
        }
        class_11908 input = new class_11908(key, 0, modifiers);
        if (ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, input)) {
            screen.method_25404(input);
        }
    }

    /** One character: the press of its key (with shift where the character needs it), then the character typed. */
    private static void type(char c) {
        int shifted = SHIFTED.indexOf(c);
        char key = Character.toUpperCase(shifted >= 0 ? UNSHIFTED.charAt(shifted) : c);
        pressKey(key, shifted >= 0 || Character.isUpperCase(c) ? GLFW.GLFW_MOD_SHIFT : 0);
        if (client.field_1755 != null) client.field_1755.method_25400(c);
    }

    /** Left button pressed at x,y, dragged by dx,dy when they are not 0, and released. */
    private static void mouse(int x, int y, int dx, int dy) {
        mouseX = x + dx;
        mouseY = y + dy;
        class_437 screen = client.field_1755;
        if (screen == null) return;
        class_11909 press = new class_11909(x, y, 0);
        if (ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, press)) {
            screen.method_25402(press);
        }
        class_11909 end = new class_11909(mouseX, mouseY, 0);
        screen = client.field_1755;
        if (screen != null && (dx != 0 || dy != 0)) {
            ScreenMouseEvents.allowMouseDrag(screen).invoker().allowMouseDrag(screen, end, dx, dy);
        }
        screen = client.field_1755;
        if (screen != null) ScreenMouseEvents.allowMouseRelease(screen).invoker().allowMouseRelease(screen, end);
    }

    private static void printFrame() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println("(no screen open: in the world)");
            return;
        }
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, 0);
        System.out.println("== " + screen.method_25440().getString() + " ==");
        context.drawnLines().forEach(line -> System.out.println("  " + line));
    }
}
