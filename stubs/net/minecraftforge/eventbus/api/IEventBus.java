// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its instance methods. */
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> listener);
    /** @return whether the event was canceled */
    boolean post(Event event);
}
