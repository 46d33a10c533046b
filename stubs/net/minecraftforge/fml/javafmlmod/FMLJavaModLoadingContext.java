// Stand-in for Forge's FMLJavaModLoadingContext: gives the constructing mod its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    /**
     * One shared instance here, whereas Forge gives each mod container its own context.
     */
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    public IEventBus getModEventBus() {
        IEventBus bus = ModLoader.get().bus(ModLoadingContext.get().getActiveNamespace());
        if (bus == null) throw new IllegalStateException("No mod is being constructed");
        return bus;
    }
}
