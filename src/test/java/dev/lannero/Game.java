package dev.lannero;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A game started as the start does it, in its own run directory, with what it prints kept. */
final class Game {
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Main main;

    private static Game current;

    /** The game before quits first, as a player would before starting another. */
    Game(File runDir) {
        if (current != null) current.main.run("quit");
        main = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8), runDir);
        current = this;
    }

    /** The first live entity of that class in the overworld. */
    <T extends Entity> T find(Class<T> type) { return find(type, main.server.m_129783_()); }

    <T extends Entity> T find(Class<T> type, ServerLevel level) {
        return level.entityList().stream().filter(type::isInstance).map(type::cast).filter(Entity::m_6084_).findFirst().orElse(null);
    }

    /** Gives the local player the health of a boss-fight veteran, so a fight lasts. */
    Game sturdy() {
        main.player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        main.player.m_21153_(1000);
        return this;
    }

    /** Runs the verbs and returns what they printed. */
    String run(String... verbs) {
        printed.reset();
        for (String verb : verbs) main.run(verb);
        return printed.toString(StandardCharsets.UTF_8);
    }
}
