/*
 * Declares the server-side boss settings as one Forge config spec and derives mode-dependent
 * limits from it. The static block defines every value inside a single "boss" section, then
 * freezes them into SPEC. The public handles are read through get() when used. Each helper at the
 * bottom branches only on difficultyMode and returns a fixed constant per mode, so none of them
 * reads the range settings.
 */
package dev.lannero;

import net.minecraftforge.common.ForgeConfigSpec;

/** Server tuning for the boss. */
public final class BossConfig
{
	/**
	 * Only two modes exist, and every helper below treats anything other than HARDCORE as the
	 * NORMAL case.
	 */
	public enum DifficultyMode
	{
		NORMAL,
		HARDCORE
	}

	/**
	 * Built once, after all values are defined, so a value defined after build() would not belong
	 * to it.
	 */
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.EnumValue<DifficultyMode> MODE;
	public static final ForgeConfigSpec.DoubleValue HEALTH, DAMAGE, REGEN, DAMAGE_CAP;
	public static final ForgeConfigSpec.IntValue RESURRECTIONS, ILLUSION_SECONDS;
	public static final ForgeConfigSpec.BooleanValue ILLUSIONS, WORLD_SPAWNS, PRESSURE, FULL_EVOLUTION;
	public static final ForgeConfigSpec.BooleanValue OP_ADAPTATION;
	public static final ForgeConfigSpec.DoubleValue TARGET_SECONDS, MAX_EFFECTIVE_HEALTH, SECOND_CAP;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		// push("boss") and the pop() below must stay paired, because every value defined between
		// them is placed in the boss section.
		builder.comment("Aizen server settings. Change before starting the world. Minecraft 1.20.1 / Forge 47.x.").push("boss");
		MODE = builder.comment("NORMAL is the default: bounded adaptation, stronger weapons stay stronger. HARDCORE raises defenses, not revival count.").defineEnum("difficultyMode", DifficultyMode.NORMAL);
		HEALTH = builder.comment("Base HP; adapts upwards to equipment and nearby survival players, maximum 1024.").defineInRange("baseHealth", 500.0, 100.0, 1024.0);
		DAMAGE = builder.comment("Base melee damage, adapts to player health, armor and weapons.").defineInRange("baseDamage", 14.0, 1.0, 100.0);
		REGEN = builder.comment("Requested regeneration per second. Mode caps: NORMAL 0.0005, HARDCORE 0.001; finite phase budget and pause after damage.").defineInRange("regenerationPerSecond", 0.003, 0.0, 0.1);
		DAMAGE_CAP = builder.comment("Legacy setting retained for old configs; difficultyMode now controls smooth per-hit compression.").defineInRange("maxDamagePerHit", 0.04, 0.005, 1.0);
		RESURRECTIONS = builder.comment("Hogyoku revivals per boss. Persistent across world reloads.").defineInRange("resurrections", 4, 0, 10);
		FULL_EVOLUTION = builder.comment("Always allow all five forms, including in worlds with the old resurrections=2 setting. Disable to use only the configured revival count.").define("fullEvolutionChain", true);
		OP_ADAPTATION = builder.comment("Learn incoming damage and player defenses without bypassing other mods' invulnerability rules.").define("adaptToOverpoweredPlayers", true);
		TARGET_SECONDS = builder.comment("Legacy setting retained for old configs; adaptation is now logarithmic and bounded by difficultyMode.").defineInRange("targetPhaseSeconds", 75.0, 15.0, 300.0);
		MAX_EFFECTIVE_HEALTH = builder.comment("Internal learning ceiling. Actual virtual durability is also capped at 3x HP in NORMAL and 8x in HARDCORE.").defineInRange("maxEffectiveHealth", 1.0E9, 1024.0, 1.0E12);
		SECOND_CAP = builder.comment("Legacy setting retained for old configs; difficultyMode now controls the rolling one-second damage budget.").defineInRange("maxHealthLossPerSecond", 0.06, 0.01, 1.0);
		ILLUSIONS = builder.comment("Friends look like Aizen to hypnotized clients. Vanilla PvP/team rules still apply.").define("enableIllusions", true);
		// Defined without a builder comment; it accepts 2 to 60 seconds with a default of 12.
		ILLUSION_SECONDS = builder.defineInRange("illusionDurationSeconds", 12, 2, 60);
		WORLD_SPAWNS = builder.comment("Rare wandering Aizen may spawn naturally at night on the Overworld surface.").define("naturalOverworldSpawns", true);
		PRESSURE = builder.comment("Spiritual pressure slows, weakens and damages nearby survival players.").define("spiritualPressure", true);
		builder.pop();
		SPEC = builder.build();
	}

	private BossConfig()
	{
	}

	/**
	 * Reads MODE on every call instead of caching it, so each helper follows the mode the spec
	 * currently holds.
	 */
	public static boolean hardcore()
	{
		return MODE.get() == DifficultyMode.HARDCORE;
	}

	/**
	 * HARDCORE returns the larger value here, 8.0 against 3.0.
	 */
	public static double durabilityLimit()
	{
		return hardcore() ? 8.0 : 3.0;
	}

	/**
	 * The direction is reversed from durabilityLimit: HARDCORE returns the smaller value, 0.12
	 * against 0.25.
	 */
	public static double hitLimit()
	{
		return hardcore() ? 0.12 : 0.25;
	}

	/**
	 * Same direction as hitLimit: 0.30 in HARDCORE, 0.60 in NORMAL.
	 */
	public static double secondLimit()
	{
		return hardcore() ? 0.30 : 0.60;
	}

	/**
	 * HARDCORE returns the larger value, 0.45 against 0.20.
	 */
	public static double resistanceLimit()
	{
		return hardcore() ? 0.45 : 0.20;
	}

	/**
	 * HARDCORE doubles the NORMAL value, 0.20 against 0.10.
	 */
	public static double healingBudget()
	{
		return hardcore() ? 0.20 : 0.10;
	}
}
