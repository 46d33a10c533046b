// Stand-in for Forge's ModLoadingContext: the mod being constructed, and its config registration.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String active;

    public static ModLoadingContext get() { return INSTANCE; }
    void setActive(String modId) { active = modId; }
    public String getActiveNamespace() { return active == null ? "minecraft" : active; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { new ModConfig(type, spec, getActiveNamespace()); }
}
