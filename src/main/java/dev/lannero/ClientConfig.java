/*
 * Declares the client presentation settings as a separate Forge config spec, built once in the
 * static block with no section push, so its three keys sit at the top level.
 */
package dev.lannero;

import net.minecraftforge.common.ForgeConfigSpec;

/** Client-only presentation settings. */
public final class ClientConfig
{
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.BooleanValue THEME;
	public static final ForgeConfigSpec.BooleanValue PRESSURE_SHAKE;
	/**
	 * Accepts 0.0 to 1.0 with a default of 0.65.
	 */
	public static final ForgeConfigSpec.DoubleValue VOLUME;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		THEME = builder.comment("Play lannero:sounds/aizen_theme.ogg supplied by a resource pack during boss encounters.").define("bossMusic", true);
		VOLUME = builder.comment("Multiplied by the Minecraft Music volume slider.").defineInRange("bossMusicVolume", 0.65, 0.0, 1.0);
		PRESSURE_SHAKE = builder.comment("Subtle camera vibration while affected by spiritual pressure; disable for motion sensitivity.").define("spiritualPressureCameraShake", true);
		SPEC = builder.build();
	}

	private ClientConfig()
	{
	}
}
