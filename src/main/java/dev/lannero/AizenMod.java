/*
 * Registers the content of the lannero namespace (three sounds, four entity types, two harmful
 * effects and five items) and wires loading-time setup from the mod constructor. Every registry
 * entry is declared through one of four DeferredRegister queues, and those queues only take effect
 * once the constructor attaches them to the mod event bus. The constructor also adds listeners
 * that give the three mob types their attribute sets and place items into creative tabs. Entries
 * refer to one another through RegistryObject handles, which resolve only after their registry has
 * been filled.
 */
package dev.lannero;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(AizenMod.ID)
public final class AizenMod {
    public static final String ID = "lannero";

    /**
     * The four queues only collect suppliers; nothing is created until each queue is attached to
     * the mod bus in the constructor.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ID);
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);

    /**
     * The theme is created with one factory, while both voice lines use another that also takes
     * 64.0F.
     */
    public static final RegistryObject<SoundEvent> THEME = SOUNDS.register("aizen_theme",
            () -> SoundEvent.m_262824_(new ResourceLocation(ID, "aizen_theme")));
    public static final RegistryObject<SoundEvent> HADO99_VOICE = SOUNDS.register("hado99_voice",
            () -> SoundEvent.m_262856_(new ResourceLocation(ID, "hado99_voice"), 64.0F));
    public static final RegistryObject<SoundEvent> GREETING_VOICE = SOUNDS.register("greeting_voice",
            () -> SoundEvent.m_262856_(new ResourceLocation(ID, "greeting_voice"), 64.0F));

    /**
     * Both boss types are built by the same LanneRo constructor and share the same size and
     * builder calls, but they get separate registry ids and different m_20702_ values.
     */
    public static final RegistryObject<EntityType<LanneRo>> AIZEN = ENTITIES.register("aizen",
            () -> EntityType.Builder.m_20704_(LanneRo::new, MobCategory.MONSTER)
                    .m_20699_(0.65F, 1.95F).m_20719_().m_20702_(12).m_20712_(ID + ":aizen"));

    public static final RegistryObject<EntityType<LanneRo>> WANDERING = ENTITIES.register("wandering_aizen",
            () -> EntityType.Builder.m_20704_(LanneRo::new, MobCategory.MONSTER)
                    .m_20699_(0.65F, 1.95F).m_20719_().m_20702_(10).m_20712_(ID + ":wandering_aizen"));

    public static final RegistryObject<EntityType<MirageChest>> MIRAGE = ENTITIES.register("mirage_chest",
            () -> EntityType.Builder.m_20704_(MirageChest::new, MobCategory.MISC)
                    .m_20699_(0.9F, 0.9F).m_20719_().m_20702_(8).m_20712_(ID + ":mirage_chest"));

    /**
     * Unlike the three other types, this one omits m_20719_ and adds m_20717_(1), with a much
     * smaller 0.10 by 0.10 size.
     */
    public static final RegistryObject<EntityType<PlayerSpell>> PLAYER_SPELL = ENTITIES.register("player_spell",
            () -> EntityType.Builder.m_20704_(PlayerSpell::new, MobCategory.MISC)
                    .m_20699_(0.10F, 0.10F).m_20702_(8).m_20717_(1).m_20712_(ID + ":player_spell"));

    public static final RegistryObject<MobEffect> HYPNOSIS = EFFECTS.register("complete_hypnosis",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xA45DDE) { });
    /**
     * The first modifier uses MULTIPLY_TOTAL, so it scales the final attribute value by 1 +
     * (-0.35): a value of 0.3 becomes 0.195. The second simply adds -4.0 to its attribute.
     */
    public static final RegistryObject<MobEffect> PRESSURE = EFFECTS.register("spiritual_pressure",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x80D5F7) { }
                    .m_19472_(Attributes.f_22279_, "b8ad767b-0d11-44d1-93f6-160e1e5efdef", -0.35,
                            AttributeModifier.Operation.MULTIPLY_TOTAL)
                    .m_19472_(Attributes.f_22281_, "7da940d2-5e44-419a-864d-555bc12d1f20", -4.0,
                            AttributeModifier.Operation.ADDITION));

    /**
     * The egg receives the AIZEN handle rather than AIZEN.get(), because items can be registered
     * before entity types resolve.
     */
    public static final RegistryObject<Item> EGG = ITEMS.register("aizen_spawn_egg",
            () -> new ForgeSpawnEggItem(AIZEN, 0xF1EAE0, 0x6A3A83, new Item.Properties()));
    public static final RegistryObject<Item> WANDERING_EGG = ITEMS.register("wandering_aizen_spawn_egg",
            () -> new ForgeSpawnEggItem(WANDERING, 0x49302B, 0xD3D3E9, new Item.Properties()));
    public static final RegistryObject<Item> ARENA_KEY = ITEMS.register("arena_key", ArenaKey::new);
    public static final RegistryObject<Item> HOGYOKU = ITEMS.register("hogyoku", HogyokuItem::new);
    public static final RegistryObject<Item> SWORD = ITEMS.register("kyoka_suigetsu", KyokaSword::new);

    /**
     * The DeferredRegisters must be attached here, during mod construction. If they are attached
     * any later, the registry events have already fired and none of the entries exist.
     */
    public AizenMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        EFFECTS.register(bus);
        SOUNDS.register(bus);
        PowerNetwork.register();
        bus.addListener(this::attributes);
        bus.addListener(this::creative);
        bus.addListener(WorldEvents::placements);
        // The server config and the client config are registered separately, so each side loads
        // only its own spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, BossConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    /**
     * Every type registered in ENTITIES with a Mob-based class needs an entry here, or it cannot
     * be created. PLAYER_SPELL gets no entry.
     */
    private void attributes(EntityAttributeCreationEvent event) {
        // Both boss types build from the same LanneRo.attributes(), so a change there affects
        // both.
        event.put(AIZEN.get(), LanneRo.attributes().m_22265_());
        event.put(WANDERING.get(), LanneRo.attributes().m_22265_());
        // The chest starts from the base Mob attribute set, then overrides two values: one to 1.0
        // and one to 0.0.
        event.put(MIRAGE.get(), Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22265_());
    }

    /**
     * Called once for each creative tab being built. Each group of items is added only when the
     * tab key matches.
     */
    private void creative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(EGG);
            event.accept(WANDERING_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(SWORD);
            event.accept(HOGYOKU);
            event.accept(ARENA_KEY);
        }
    }
}
