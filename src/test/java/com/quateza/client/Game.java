package com.quateza.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The stand-in game with the mod, started as the README's start command starts it, in a game
 * directory of its own under target/. Each {@link #play} is one run of the game.
 */
final class Game {
    final Path config;
    private final Path dir;

    Game() throws IOException {
        // Each Game has its own directory, so saved files carry over between its runs but not
        // between tests.
        dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
        config = Files.createDirectories(dir.resolve("config").resolve("donutprofitcalculator"));
    }

    /** Fails unless the frame shows each of the texts. */
    static void assertShows(String frame, String... texts) {
        for (String text : texts) assertTrue(frame.contains(text), () -> "no \"" + text + "\" in\n" + frame);
    }

    /** Commands that click the field at x,y, delete what it holds and type the text. */
    static String set(int x, int y, String text) {
        // Four Backspaces clear at most four characters.
        return "click " + x + " " + y + "\nkey 259\nkey 259\nkey 259\nkey 259\ntype " + text;
    }

    /** Starts the game, types the commands and quits; returns what was printed after each command, the first at 1. */
    String[] play(String... commands) throws IOException, InterruptedException {
        // A fresh JVM on the test class path for each run; stderr is merged so errors land in the
        // frames.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir.toString())
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            // All input goes in first; "quit" ends the game so readAllBytes below returns.
            in.write(String.join("\n", commands) + "\nquit\n");
        }
        // The split is on the prompt, so frames[0] is what came before the first command.
        String[] frames = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n> ");
        game.waitFor();
        for (int i = 1; i < frames.length; i++) frames[i] = frames[i].substring(frames[i].indexOf('\n') + 1);
        return frames;
    }

    /** What was printed after the last of the commands. */
    String last(String... commands) throws IOException, InterruptedException {
        String[] frames = play(commands);
        return frames[frames.length - 1];
    }
}
