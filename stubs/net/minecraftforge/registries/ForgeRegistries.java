// Stand-in for Forge's ForgeRegistries: the four registries the mod fills.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"));
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("item"));
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(new ResourceLocation("mob_effect"));
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(new ResourceLocation("sound_event"));
    /** In the order the game fires them. */
    public static final List<ForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, MOB_EFFECTS, ENTITY_TYPES, ITEMS);

    static {
        // Only these vanilla items and effects are present, and sound events and entity types
        // start empty; in the game every vanilla entry is registered before the mods' entries.
        ITEMS.register(new ResourceLocation("chest"), net.minecraft.world.item.Items.f_42009_);
        ITEMS.register(new ResourceLocation("water_bucket"), net.minecraft.world.item.Items.f_42447_);
        MOB_EFFECTS.register(new ResourceLocation("slowness"), net.minecraft.world.effect.MobEffects.f_19597_);
        MOB_EFFECTS.register(new ResourceLocation("nausea"), net.minecraft.world.effect.MobEffects.f_19604_);
        MOB_EFFECTS.register(new ResourceLocation("regeneration"), net.minecraft.world.effect.MobEffects.f_19605_);
        MOB_EFFECTS.register(new ResourceLocation("resistance"), net.minecraft.world.effect.MobEffects.f_19606_);
        MOB_EFFECTS.register(new ResourceLocation("poison"), net.minecraft.world.effect.MobEffects.f_19614_);
        MOB_EFFECTS.register(new ResourceLocation("wither"), net.minecraft.world.effect.MobEffects.f_19615_);
    }

    private ForgeRegistries() { }
}
