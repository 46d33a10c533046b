// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is shown to.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    /** Every boss bar that is shown to someone, for the players' screens. */
    public static final List<ServerBossEvent> SHOWN = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) { if (!players.contains(player)) players.add(player); if (!SHOWN.contains(this)) SHOWN.add(this); }
    /** removePlayer */
    public void m_6539_(ServerPlayer player) { players.remove(player); if (players.isEmpty()) SHOWN.remove(this); }
    /** removeAllPlayers */
    public void m_7706_() { players.clear(); SHOWN.remove(this); }
    /** getPlayers */
    public List<ServerPlayer> m_8324_() { return List.copyOf(players); }
}
