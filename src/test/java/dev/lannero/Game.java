package dev.lannero;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/** A game started as the start does it, in its own run directory, with what it prints kept. */
final class Game {
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Main main;

    Game(File runDir) { main = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8), runDir); }

    /** Runs the verbs and returns what they printed. */
    String run(String... verbs) {
        printed.reset();
        for (String verb : verbs) main.run(verb);
        return printed.toString(StandardCharsets.UTF_8);
    }
}
