// Stand-in for Minecraft's GoalSelector: goals run in priority order.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}
    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) { goals.add(new Entry(priority, goal)); goals.sort(Comparator.comparingInt(Entry::priority)); }
    /** tick: stops goals that may not go on, starts those that can, ticks the running ones */
    public void m_25373_() {
        for (Entry e : goals) {
            Goal g = e.goal();
            if (running.contains(g) && !g.m_8045_()) { g.m_8041_(); running.remove(g); }
            else if (!running.contains(g) && g.m_8036_()) { g.m_8056_(); running.add(g); }
        }
        for (Entry e : goals) if (running.contains(e.goal())) e.goal().m_8037_();
    }
}
