// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, effects, damage and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private LivingEntity lastHurtByMob;
    private float lastHurt;
    private boolean dead;
    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    /** attackAnim, oAttackAnim */
    public float f_20921_, f_20920_;
    /** hurtTime, deathTime */
    public int f_20916_, f_20919_;
    /** swinging, swingTime */
    public boolean f_20911_;
    public int f_20913_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        m_21153_(m_21233_());
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(HEALTH, 1.0F); }
    /**
     * Only health and attribute base values, keyed by name, are saved; Minecraft also saves
     * attribute modifiers, active effects and hurt and death times.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        CompoundTag bases = new CompoundTag();
        attributes.forEach((a, i) -> bases.m_128347_(a.name(), i.m_22115_()));
        tag.m_128365_("Attributes", bases);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        CompoundTag bases = tag.m_128469_("Attributes");
        attributes.forEach((a, i) -> { if (bases.m_128441_(a.name())) i.m_22100_(bases.m_128459_(a.name())); });
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    /** createLivingAttributes */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() {
        return new net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }
    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { AttributeInstance i = attributes.get(attribute); if (i == null) throw new IllegalArgumentException("No attribute " + attribute.name() + " on " + m_6095_()); return i.m_22135_(); }
    /** getHealth */
    public float m_21223_() { return f_19804_.m_135370_(HEALTH); }
    /** setHealth */
    public void m_21153_(float health) { f_19804_.m_135381_(HEALTH, Math.max(0, Math.min(health, m_21233_()))); }
    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /** getAbsorptionAmount */
    public float m_6103_() { return 0; }
    /** getArmorValue */
    public int m_21230_() { return attributes.containsKey(Attributes.f_22284_) ? (int) m_21133_(Attributes.f_22284_) : 0; }
    /** heal */
    public void m_5634_(float amount) { if (m_21223_() > 0) m_21153_(m_21223_() + amount); }
    @Override public boolean m_6084_() { return super.m_6084_() && m_21223_() > 0; }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    /** setItemSlot: the item's attribute modifiers follow it in and out of the slot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Modifiers change at once through the item's equipped hook, whereas Minecraft applies
        // equipment changes on the entity's next tick.
        if (m_6844_(slot).m_41720_() != null) m_6844_(slot).m_41720_().equipped(this, slot, false);
        equipment.put(slot, stack);
        if (stack.m_41720_() != null) stack.m_41720_().equipped(this, slot, true);
    }
    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    /** swing */
    public void m_6674_(InteractionHand hand) { f_20911_ = true; f_20913_ = 0; }

    /** canBeAffected */
    public boolean m_7301_(MobEffectInstance effect) { return true; }
    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        MobEffectInstance now = old == null ? effect : old.merged(effect);
        effects.put(effect.m_19544_(), now);
        // Each modifier's amount is scaled by the level (amplifier + 1).
        effect.m_19544_().m_19485_().forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) { i.m_22120_(m.id()); i.m_22118_(new AttributeModifier(m.id(), m.name(), m.amount() * (now.m_19564_() + 1), m.operation())); } });
        // True even when the stronger old instance is kept, unlike Minecraft, which returns false
        // when the effect did not change.
        return true;
    }
    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /** getActiveEffects */
    public java.util.Collection<MobEffectInstance> m_21220_() { return List.copyOf(effects.values()); }
    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        if (effects.remove(effect) == null) return false;
        effect.m_19485_().forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) i.m_22120_(m.id()); });
        return true;
    }
    /** tickEffects: regeneration heals, every effect counts down and ends */
    protected void m_21217_() {
        for (MobEffectInstance e : List.copyOf(effects.values())) {
            // Timed by tickCount, not by the effect's remaining duration as in Minecraft; 50 >>
            // amplifier heals every 50 ticks at amplifier 0 and every 25 at 1.
            if (e.m_19544_() == MobEffects.f_19605_ && f_19797_ % Math.max(1, 50 >> e.m_19564_()) == 0) m_5634_(1.0F);
            if (!e.tick()) m_21195_(e.m_19544_());
        }
    }

    @Override public void follow(Entity server) {
        super.follow(server);
        LivingEntity l = (LivingEntity) server;
        f_20884_ = f_20883_; f_20886_ = f_20885_; f_20883_ = l.f_20883_; f_20885_ = l.f_20885_;
        f_20920_ = l.f_20920_; f_20921_ = l.f_20921_; f_20911_ = l.f_20911_; f_20913_ = l.f_20913_; f_20916_ = l.f_20916_; f_20919_ = l.f_20919_;
        f_267362_.m_267771_(l.f_267362_.m_267731_());
        equipment.clear(); equipment.putAll(l.equipment);
        if (this instanceof net.minecraft.world.entity.player.Player) { effects.clear(); effects.putAll(l.effects); }
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() { return lastHurtByMob; }
    /** setLastHurtByMob */
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; }

    /** hurt: invulnerable time after a hit, armour (not against magic) and Resistance, then health; death at zero */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // No Forge attack or hurt events, knockback or absorption here, unlike Minecraft's hurt.
        if (m_6673_(source) || m_9236_().f_46443_ || dead || m_21223_() <= 0) return false;
        boolean bypass = source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268671_);
        float dealt = amount;
        if (f_19802_ > 10 && !bypass) { if (amount <= lastHurt) return false; dealt = amount - lastHurt; }
        else f_19802_ = 20;
        lastHurt = amount;
        if (!bypass) {
            if (!source.m_276093_(DamageTypes.f_268530_)) {
                float armor = m_21230_(), tough = attributes.containsKey(Attributes.f_22285_) ? (float) m_21133_(Attributes.f_22285_) : 0;
                dealt *= 1 - Math.min(20, Math.max(armor / 5, armor - dealt / (2 + tough / 4))) / 25;
                // Armour wears by the damage left after armour and on every living entity;
                // Minecraft wears it by the damage before armour, and only players' armour.
                for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) m_6844_(slot).wear(Math.max(1, (int) (dealt / 4)));
            }
            MobEffectInstance res = effects.get(MobEffects.f_19606_);
            if (res != null) dealt *= Math.max(0, 1 - (res.m_19564_() + 1) * 0.2F);
        }
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        f_20916_ = 10;
        m_21153_(m_21223_() - dealt);
        if (m_21223_() <= 0) m_6667_(source);
        return true;
    }
    /** die: LivingDeathEvent first; a cancelled event leaves the entity alive */
    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // Only custom death loot drops, with looting 0; Minecraft also drops loot-table items,
        // equipment and experience, taking looting from the killer.
        if (!m_9236_().f_46443_) m_7472_(source, 0, true);
        m_9236_().m_7605_(this, (byte) 3);
    }
    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean hit) { }

    /** randomTeleport: to the spot if it is free of blocks, onto the ground below it */
    public boolean m_20984_(double x, double y, double z, boolean effects) {
        Level level = m_9236_();
        // The effects flag is ignored; Minecraft broadcasts an entity event for the teleport when
        // it is set.
        int by = (int) Math.floor(y);
        while (by > level.m_141937_() && !level.m_8055_(net.minecraft.core.BlockPos.m_274561_(x, by - 1, z)).solid()) by--;
        if (by <= level.m_141937_()) return false;
        for (int h = 0; h < Math.ceil(m_20206_()); h++) if (level.m_8055_(net.minecraft.core.BlockPos.m_274561_(x, by + h, z)).solid()) return false;
        m_6021_(x, by, z);
        return true;
    }
    /** hasLineOfSight: no solid block between the eyes */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (from.m_82557_(to) > 128 * 128) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        f_20920_ = f_20921_;
        if (f_20911_ && ++f_20913_ >= 6) { f_20911_ = false; f_20913_ = 0; }
        f_20921_ = f_20911_ ? f_20913_ / 6.0F : 0;
        f_20884_ = f_20883_; f_20886_ = f_20885_;
        if (f_20916_ > 0) f_20916_--;
        if (!m_9236_().f_46443_) m_21217_();
        if (m_21223_() <= 0) { if (++f_20919_ >= 20 && !m_9236_().f_46443_) m_146870_(); return; }
        m_8107_();
    }
    /** aiStep: falls under gravity and moves by its motion */
    public void m_8107_() {
        if (m_9236_().f_46443_) return;
        Vec3 v = m_20184_();
        m_6478_(MoverType.SELF, v);
        m_20334_(v.f_82479_ * 0.6, onGround ? 0 : (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * 0.6);
        f_267362_.m_267566_((float) Math.hypot(v.f_82479_, v.f_82481_) * 4, 0.4F);
    }
}
