/*
 * Runs a boss mob whose server tick drives a spell cycle. When the cooldown runs out with
 * opponents near, beginSpell picks the next id from phaseAttacks, startTechnique sets its charge
 * time, animateSpell draws and applies per-tick effects while casting counts down, and finishSpell
 * resolves the spell and sets the release, vulnerable and cooldown timers. Technique, charge, aim,
 * pressure and evolution values go into synched entity data so clients can render them. Incoming
 * damage in m_6469_ passes through adaptive scaling, per-type resistance, a per-hit soft cap and a
 * one-second budget, while adapt raises health and attack to match opponents. Death in m_6667_
 * becomes a revival with a 60-tick transformation until revivalLimit is reached.
 */
package dev.lannero;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/** Sousuke Aizen / Hōgyoku evolution producing classic Bleach spells, spiritual pressure and adaptive pressure. */
public class LanneRo extends Monster {
    /**
     * Synched to clients. TECHNIQUE is -1 when idle, CHARGE mirrors the casting ticks left, TOTAL
     * holds the full charge length for castProgress, and RELEASE mirrors releaseTicks after a cast
     * ends.
     */
    private static final EntityDataAccessor<Integer> TECHNIQUE = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CHARGE = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TOTAL = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> RELEASE = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    /**
     * Spell focus as a float vector, rewritten on start, while Hado 99 tracks its target, and on
     * finish.
     */
    private static final EntityDataAccessor<Vector3f> AIM = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_268676_);
    /**
     * Pressure-aura flag: forced on during transformation, forced off while ambushing, otherwise
     * set each tick from config, vulnerability and opponents.
     */
    private static final EntityDataAccessor<Boolean> REIATSU = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrors revivals each tick and on load, so clients can pick the form without the saved
     * field.
     */
    private static final EntityDataAccessor<Integer> EVOLUTION = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    /**
     * Counts down from 60 after a revival. While above zero, damage is refused and the tick does
     * nothing else.
     */
    private static final EntityDataAccessor<Integer> TRANSFORM = SynchedEntityData.m_135353_(LanneRo.class, EntityDataSerializers.f_135028_);
    /**
     * Also used as the minimum gap in game ticks between two Hado 99 voice lines.
     */
    public static final int HADO99_CHARGE = 200;
    /**
     * Virtual health pool that divides incoming damage by effectiveMaxHealth()/max health. It only
     * grows, bounded by durabilityLimit and MAX_EFFECTIVE_HEALTH.
     */
    private double effectiveHealth = 500;
    /**
     * Damage summed since the last 20-tick boundary. It is folded into learnedDps, which keeps the
     * highest capped per-second value ever seen.
     */
    private double observedDps;
    private double learnedDps;
    /**
     * Starting far in the past lets regeneration and greeting resets act on the first tick.
     */
    private long lastDamageTime = -10_000;
    private long lastNearbyTime = -10_000;
    private long nextHadoVoiceTime;
    /**
     * Health actually regained in the current phase, checked against healingBudget and reset on
     * each revival.
     */
    private float phaseHealing;
    private boolean greeted;
    /**
     * Per-opponent damage multiplier raised in hit() when blows land for less than intended.
     */
    private final Map<UUID, Double> defenseLearning = new HashMap<>();
    private record DamageSlice(int tick, float amount) {}
    /**
     * Health lost per hit, kept only for the last 20 ticks to enforce secondLimit.
     */
    private final ArrayDeque<DamageSlice> recentDamage = new ArrayDeque<>();
    /**
     * Server-side countdown after a cast, mirrored to RELEASE. TECHNIQUE returns to -1 only when
     * this and casting are both zero.
     */
    private int releaseTicks;
    /** Client-side transient value written by vanilla's status-byte (71) on shunpo. */
    public int shunpoFlash;

    /**
     * The bar is filled with the health fraction and renamed per form each tick. Players are added
     * or removed as they start or stop tracking the entity.
     */
    private final ServerBossEvent bar = new ServerBossEvent(Component.m_237115_("entity.lannero.aizen"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Resistance keyed by damage-type message id. It gains 0.015 (0.03 hardcore) per accepted hit,
     * loses 0.008 per second, and entries at zero are removed.
     */
    private final Map<String, Float> resistance = new HashMap<>();
    private int revivals;
    /**
     * Ticks left before the next spell. It only counts down while opponents are near, so the first
     * cast comes at least 60 ticks after combat starts.
     */
    private int cooldown = 60;
    /**
     * Casting ticks left. A value above zero blocks melee, navigation and new spells.
     */
    private int casting;
    private int spell;
    /**
     * Ever-increasing index into the phase order, reset to 0 on revival so a new form starts at
     * its first attack.
     */
    private int spellSequence;
    /**
     * Set after each cast: 80 ticks after Hado 99, 30 otherwise. While above zero there is no
     * aura, no regeneration, no dodge and no resistance reduction.
     */
    private int vulnerableTicks;
    /**
     * False until the first adapt call. After that the maximum only rises.
     */
    private boolean scaled;
    /**
     * Game time when a hidden ambush ends on its own. 0 means no ambush.
     */
    private long ambushUntil;
    private Vec3 focus = Vec3.f_82478_;
    private LivingEntity castTarget;
    /**
     * Largest demand seen from any opponent, at least 1, capped at 1e6. It feeds health and attack
     * scaling.
     */
    private double learnedPower = 1;

    /**
     * Dust colours shared by the particle helpers. The last argument is particle scale.
     */
    private static final DustParticleOptions PURPLE = new DustParticleOptions(new Vector3f(.64f,.15f,.95f),1.8f);
    private static final DustParticleOptions BLACK = new DustParticleOptions(new Vector3f(.055f,.015f,.085f),2.0f);
    private static final DustParticleOptions GOLD = new DustParticleOptions(new Vector3f(1,.76f,.25f),1.6f);

    /**
     * Non-wandering bosses call m_21530_(). The wandering form instead starts with 160 in
     * Attributes.f_22276_ and 160 health, and f_21364_ of 80 instead of 500. The sword's drop
     * chance is 0 because non-wandering loot in m_7472_ spawns one directly.
     */
    public LanneRo(EntityType<? extends Monster> type, Level level) {
        super(type, level); f_21364_ = 500;
        if(!isWandering()) m_21530_(); else { m_21051_(Attributes.f_22276_).m_22100_(160); m_21153_(160); f_21364_=80; }
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(AizenMod.SWORD.get())); m_21409_(EquipmentSlot.MAINHAND,0);
    }

    /**
     * The variant is told apart only by the registered entity type, not by a stored flag.
     */
    public boolean isWandering(){return m_6095_()==AizenMod.WANDERING.get();}

    /**
     * Defaults here are what clients see before the server sends values. TOTAL starts at 1 so
     * castProgress never divides by zero.
     */
    @Override protected void m_8097_(){
        super.m_8097_(); f_19804_.m_135372_(TECHNIQUE,-1); f_19804_.m_135372_(CHARGE,0); f_19804_.m_135372_(TOTAL,1); f_19804_.m_135372_(RELEASE,0);
        f_19804_.m_135372_(AIM,new Vector3f()); f_19804_.m_135372_(REIATSU,false); f_19804_.m_135372_(EVOLUTION,0); f_19804_.m_135372_(TRANSFORM,0);
    }
    /**
     * Read-only views of synched values, valid on both client and server.
     */
    public int technique(){return f_19804_.m_135370_(TECHNIQUE);} public int chargeTicks(){return f_19804_.m_135370_(CHARGE);} public int releaseTicks(){return f_19804_.m_135370_(RELEASE);}
    /**
     * Fraction of the charge already done. For example, TOTAL 200, CHARGE 150 and partial 0.5 give
     * 1-149.5/200 = 0.2525, clamped to 0..1.
     */
    public float castProgress(float partial){return Mth.m_14036_(1-(chargeTicks()-partial)/(float)f_19804_.m_135370_(TOTAL),0,1);}
    public Vec3 spellFocus(){Vector3f v=f_19804_.m_135370_(AIM);return new Vec3(v.x,v.y,v.z);}
    public boolean hasReiatsu(){return f_19804_.m_135370_(REIATSU);} public int evolution(){return f_19804_.m_135370_(EVOLUTION);} public int transformationTicks(){return f_19804_.m_135370_(TRANSFORM);}
    /**
     * Copies form and transformation timer from another instance, so a copy renders in the same
     * stage.
     */
    public void copyHypnosisForm(LanneRo source){f_19804_.m_135381_(EVOLUTION,source.evolution());f_19804_.m_135381_(TRANSFORM,source.transformationTicks());}
    /**
     * Never below max health and never above max health × durabilityLimit. For example, with max
     * 500, limit 4 and effectiveHealth 900, it returns 900, so damage is divided by 1.8.
     */
    public double effectiveMaxHealth(){return Math.max(m_21233_(),Math.min(m_21233_()*BossConfig.durabilityLimit(),effectiveHealth));}
    /**
     * With FULL_EVOLUTION on, at least four revivals are allowed. For example, RESURRECTIONS 2
     * gives 4.
     */
    public int revivalLimit(){return BossConfig.FULL_EVOLUTION.get()?Math.max(4,BossConfig.RESURRECTIONS.get()):BossConfig.RESURRECTIONS.get();}

    /**
     * Phase is clamped to 4, so every later revival reuses the last list. For example, phase 6
     * yields {7,8,4,10,9,6}.
     */
    public static int[] phaseAttacks(int phase){return switch(Math.min(phase,4)){case 0 -> new int[]{1,0,2}; case 1 -> new int[]{5,6,1,0}; case 2 -> new int[]{9,6,2,5,0}; case 3 -> new int[]{10,9,6,4,0}; default -> new int[]{7,8,4,10,9,6};};}

    @Override public void m_7822_(byte b){if(b==71) shunpoFlash=12; else super.m_7822_(b);}

    /**
     * On a coin-flip from f_19796_, a naturally spawned wandering boss turns itself into an
     * ambush.
     */
    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag tag){
        SpawnGroupData data = super.m_6518_(level,diff,reason,spawnData,tag);
        if(isWandering()&&reason==MobSpawnType.NATURAL&&f_19796_.m_188499_()) prepareAmbush();
        return data;
    }
    /**
     * Spawns a MirageChest at this position and yaw with this entity as owner. It then hides for
     * 12000 game ticks with an empty hand, sets m_6842_, m_20225_ and m_21557_ to true, and clears
     * the boss bar. It returns early off the server or if the chest cannot be created.
     */
    public void prepareAmbush(){if(!(m_9236_() instanceof ServerLevel server))return;MirageChest chest=AizenMod.MIRAGE.get().m_20615_(server);if(chest==null)return;chest.m_7678_(m_20185_(),m_20186_(),m_20189_(),m_146908_(),0);chest.setOwner(m_20148_());server.m_7967_(chest);ambushUntil=server.m_46467_()+12000;m_8061_(EquipmentSlot.MAINHAND,ItemStack.f_41583_);m_6842_(true);m_20225_(true);m_21557_(true);bar.m_7706_();}
    /**
     * Any non-zero ambushUntil counts, even one already in the past, until breakAmbush clears it.
     */
    public boolean isAmbushing(){return ambushUntil>0;}
    /**
     * Undoes the three flags set by prepareAmbush and restores the sword. A survival-mode victim
     * is targeted, optionally hypnotised, messaged, and flanked by shunpo, with the spell cooldown
     * set to 35. The bar is then shown to players within 48 blocks.
     */
    public void breakAmbush(Player victim){ambushUntil=0;m_6842_(false);m_20225_(false);m_21557_(false);m_8061_(EquipmentSlot.MAINHAND,new ItemStack(AizenMod.SWORD.get()));if(victim!=null&&!victim.m_7500_()&&!victim.m_5833_()){m_6710_(victim);if(BossConfig.ILLUSIONS.get())victim.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(),BossConfig.ILLUSION_SECONDS.get()*20));victim.m_5661_(Component.m_237115_("boss.lannero.ambush"),false);shunpo(victim);cooldown=35;}for(ServerPlayer p:players(48))bar.m_6543_(p);}

    /**
     * Starting values. adapt() later overwrites the health and attack bases at runtime.
     */
    public static AttributeSupplier.Builder attributes(){return Monster.m_33035_().m_22268_(Attributes.f_22276_,500).m_22268_(Attributes.f_22281_,14).m_22268_(Attributes.f_22284_,18).m_22268_(Attributes.f_22285_,10).m_22268_(Attributes.f_22279_,.34).m_22268_(Attributes.f_22277_,48).m_22268_(Attributes.f_22278_,.9);}
    @Override protected void m_8099_(){
        f_21345_.m_25352_(0,new FloatGoal(this));
        // Melee is suppressed during transformation and casting, so a charging spell never
        // overlaps a swing.
        f_21345_.m_25352_(2,new MeleeAttackGoal(this,1.15,false){
            @Override public boolean m_8036_(){return transformationTicks()==0&&casting==0&&super.m_8036_();}
            @Override public boolean m_8045_(){return transformationTicks()==0&&casting==0&&super.m_8045_();} 
        });
        f_21345_.m_25352_(5,new WaterAvoidingRandomStrollGoal(this,.65));
        f_21345_.m_25352_(6,new LookAtPlayerGoal(this,Player.class,24));
        f_21346_.m_25352_(1,new HurtByTargetGoal(this));
        f_21346_.m_25352_(2,new NearestAttackableTargetGoal<>(this,Player.class,true));
    }

    /**
     * The box query is a cube, so the squared-distance test trims it to a sphere. Only living,
     * non-creative, non-spectator players pass.
     */
    private List<ServerPlayer> players(double range){if(!(m_9236_() instanceof ServerLevel s))return List.of();return s.m_6443_(ServerPlayer.class,m_20191_().m_82400_(range),p->p.m_6084_()&&!p.m_7500_()&&!p.m_5833_()&&m_20280_(p)<=range*range);}
    /**
     * Players count unless creative or spectator. Other entities count only if they are this mob's
     * target, its m_21188_(), or a mob targeting it. Allies and entities in other levels are
     * excluded.
     */
    private boolean combatant(LivingEntity entity){return entity!=this&&entity.m_6084_()&&entity.m_9236_()==m_9236_()&&!m_7307_(entity)&&(entity instanceof Player player?!player.m_7500_()&&!player.m_5833_():entity==m_5448_()||entity==m_21188_()||entity instanceof Mob mob&&mob.m_5448_()==this);}
    private List<LivingEntity> opponents(double range){return m_9236_().m_6443_(LivingEntity.class,m_20191_().m_82400_(range),e->combatant(e)&&m_20280_(e)<=range*range);}
    /**
     * Arena.recoverBoss is called on both sides of the parent tick. Its result is ignored here.
     */
    @Override public void m_8119_(){Arena.recoverBoss(this);super.m_8119_();Arena.recoverBoss(this);}

    /**
     * Arena clamping runs only on the server, in the arena dimension and while alive. If
     * recoverBoss reports true, the move is skipped entirely.
     */
    @Override public void m_6478_(MoverType type, Vec3 movement){
        if(!m_9236_().f_46443_&&m_9236_().m_46472_().equals(Arena.DIMENSION)&&m_6084_()){
            if(Arena.recoverBoss(this)) return;
            // Non-finite movement is dropped and the move is clamped to the arena bounds.
            Vec3 requested=movement; movement=!Double.isFinite(movement.f_82479_)||!Double.isFinite(movement.f_82480_)||!Double.isFinite(movement.f_82481_)?Vec3.f_82478_:movement;
            // The limits are absolute arena coordinates: x and z within ±24.5, y within
            // 80.5..105.5. For example, at x 20 a requested dx of 10 becomes 4.5.
            movement=new Vec3(Mth.m_14008_(movement.f_82479_,-24.5-m_20185_(),24.5-m_20185_()),Mth.m_14008_(movement.f_82480_,80.5-m_20186_(),105.5-m_20186_()),Mth.m_14008_(movement.f_82481_,-24.5-m_20189_(),24.5-m_20189_()));
            // Self-driven moves that were altered also have their velocity replaced, so the next
            // tick does not keep pushing into the wall.
            if(!movement.equals(requested)&&type==MoverType.SELF) m_20256_(movement);
        }
        super.m_6478_(type,movement);
    }
    @Override public void m_8107_(){
        super.m_8107_();
        // The flash decays on every side before the server-only return, which is where the client
        // uses it.
        if(shunpoFlash>0) shunpoFlash--;
        if(!(m_9236_() instanceof ServerLevel server)||!m_6084_())return;
        // While hidden, the rest of the tick is skipped with the aura off. Once the time passes,
        // the ambush ends with no victim.
        if(isAmbushing()){if(server.m_46467_()<ambushUntil){f_19804_.m_135381_(REIATSU,false);return;}breakAmbush(null);}
        tickGreeting(server);
        // Transformation freezes navigation and horizontal velocity and skips spells, regeneration
        // and the boss bar update until the timer reaches zero.
        if(transformationTicks()>0){f_19804_.m_135381_(TRANSFORM,transformationTicks()-1);f_19804_.m_135381_(REIATSU,true);m_21573_().m_26573_();m_20334_(0,m_20184_().f_82480_,0);return;}
        if(releaseTicks>0)releaseTicks--; if(releaseTicks==0&&casting==0)f_19804_.m_135381_(TECHNIQUE,-1);
        if(vulnerableTicks>0)vulnerableTicks--;
        // The aura flag needs PRESSURE enabled, no vulnerability, and either an opponent within 48
        // blocks or an active cast.
        List<LivingEntity> opponents=opponents(48.0);f_19804_.m_135381_(REIATSU,BossConfig.PRESSURE.get()&&vulnerableTicks==0&&(!opponents.isEmpty()||casting>0));f_19804_.m_135381_(EVOLUTION,revivals);
        // Adaptation runs on the first tick with opponents, then every 40 ticks.
        if((!scaled||f_19797_%40==0)&&!opponents.isEmpty())adapt(opponents);
        if(f_19797_%20==0){
            learnedDps=Math.max(learnedDps,Math.min(BossConfig.MAX_EFFECTIVE_HEALTH.get(),observedDps)); observedDps=0;
            // For example, max 500 and learnedDps 100 in normal mode give 500 × (1 + ln 2 × 0.12)
            // ≈ 541.6, never lowering an earlier value.
            if(BossConfig.OP_ADAPTATION.get()&&!isWandering())effectiveHealth=Math.min(m_21233_()*BossConfig.durabilityLimit(),Math.max(effectiveHealth,m_21233_()*(1+Math.log1p(learnedDps/100)*(BossConfig.hardcore()?.4:.12))));
            // Regeneration waits 100 ticks since the last damage (60 in hardcore) and needs
            // opponents present, no cast and no vulnerability.
            if(!opponents.isEmpty()&&casting==0&&vulnerableTicks==0&&server.m_46467_()-lastDamageTime>=(BossConfig.hardcore()?60:100)){
                // Heals max × min(REGEN, 0.0005), or 0.001 in hardcore, each second, limited by
                // what is left of healingBudget. Only health actually gained is counted. For
                // example, max 1000 normally heals at most 0.5 per second.
                float allowance=(float)(m_21233_()*BossConfig.healingBudget())-phaseHealing;float amount=Math.min(allowance,(float)(m_21233_()*Math.min(BossConfig.REGEN.get(),BossConfig.hardcore()?.001:.0005)));if(amount>0){float before=m_21223_();m_5634_(amount);phaseHealing+=Math.max(0,m_21223_()-before);}
            }
            resistance.replaceAll((k,v)->Math.max(0,v-.008f));resistance.values().removeIf(v->v<=0);
            // Called on 20-tick boundaries, so its own 40-tick checks fire on every second call.
            if(BossConfig.PRESSURE.get()&&vulnerableTicks==0)spiritualPressure(server);
        }
        bar.m_142711_(Mth.m_14036_(m_21223_()/m_21233_(),0,1));bar.m_6456_(Component.m_237115_("boss.lannero.form."+Math.min(revivals,4)));
        // Casting holds position, faces the focus and keeps only vertical velocity. Hado 99 keeps
        // pursuing a valid target within 96 blocks (9216 = 96²) until its last 10 ticks.
        // animateSpell runs before the decrement, so it sees casting from the full charge down to
        // 1.
        if(casting>0){m_21573_().m_26573_();m_21563_().m_24950_(focus.f_82479_,focus.f_82480_+1,focus.f_82481_,30,30);m_20256_(m_20184_().m_82542_(0,1,0));if(spell==4&&casting>10&&castTarget!=null&&combatant(castTarget)&&m_20280_(castTarget)<=9216){focus=SpellGeometry.pursue(focus,castTarget.m_20182_());f_19804_.m_135381_(AIM,new Vector3f((float)focus.f_82479_,(float)focus.f_82480_,(float)focus.f_82481_));}animateSpell(server);if(--casting==0)finishSpell(server);
        } else if(!opponents.isEmpty()&&--cooldown<=0){LivingEntity target=m_5448_();if(target==null||!combatant(target)||m_20280_(target)>2304){target=opponents.get(0);m_6710_(target);}beginSpell(target);}
        // Every 120 ticks, an idle boss more than 6 blocks from its target (36 = 6²) blinks behind
        // it.
        if(f_19797_%120==0&&!opponents.isEmpty()&&casting==0&&m_5448_()!=null&&m_20280_(m_5448_())>36)shunpo(m_5448_());
        // Pushed every tick so clients follow the server counters.
        f_19804_.m_135381_(CHARGE,casting);f_19804_.m_135381_(RELEASE,releaseTicks);
    }

    /**
     * Radius is 7 for the wandering form, otherwise 12 + 2 per revival. Every 40 ticks, opponents
     * within 5 blocks take a 0.1 + 0.04 × revivals hit and are pushed 0.22 outward. The ring shows
     * when anyone is within radius + 8.
     */
    private void spiritualPressure(ServerLevel server){double radius=isWandering()?7:12+revivals*2;for(LivingEntity p:opponents(radius)){p.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(),30,0));if(m_20280_(p)<25&&f_19797_%40==0){hit(p,isWandering()?.07f:.1f+revivals*.04f);Vec3 push=p.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(.22);p.m_5997_(push.f_82479_,.08,push.f_82481_);p.f_19864_=true;}}if(!opponents(radius+8).isEmpty()&&f_19797_%40==0)ring(server,m_20182_().m_82520_(0,.15,0),radius,PURPLE,32);}

    /**
     * Demand is the strongest opponent's m_21233_()/20 + m_21230_()/35 + (attack-2)/24, and never
     * less than 1. Health is raised to HEALTH × (1+0.4 per extra opponent) × (.75+.25 ×
     * learnedPower) and capped at 1024, or 500 when wandering. For example, HEALTH 500, two
     * opponents and learnedPower 1 give 700. The current health fraction is kept, and after the
     * first scaling the maximum only ever increases.
     * The attack-damage base is set 11 below the scaled damage (capped at 100), because the held
     * Kyōka Suigetsu adds 11 (7 + netherite's 4).
     */
    private void adapt(List<LivingEntity> opponents){double demand=1;for(LivingEntity p:opponents)demand=Math.max(demand,p.m_21233_()/20+p.m_21230_()/35.0+Math.max(0,(p.m_21051_(Attributes.f_22281_)==null?2:p.m_21133_(Attributes.f_22281_))-2)/24);learnedPower=Math.max(learnedPower,Math.min(1e6,demand));if(BossConfig.OP_ADAPTATION.get()&&!isWandering())effectiveHealth=Math.min(BossConfig.MAX_EFFECTIVE_HEALTH.get(),Math.max(effectiveHealth,m_21233_()*Math.min(BossConfig.durabilityLimit(),1+Math.log1p(Math.max(0,learnedPower-1))*(BossConfig.hardcore()?.4:.12))));double wanted=Math.min(isWandering()?500:1024,BossConfig.HEALTH.get()*(isWandering()?.32:1)*(1+(opponents.size()-1)*.4)*(.75+learnedPower*.25));double current=m_21051_(Attributes.f_22276_).m_22115_();if(!scaled||wanted>current){float fraction=m_21223_()/m_21233_();m_21051_(Attributes.f_22276_).m_22100_(wanted);m_21153_((float)wanted*fraction);scaled=true;}m_21051_(Attributes.f_22281_).m_22100_(Math.min(100,BossConfig.DAMAGE.get()*(isWandering()?.55:1)*(.7+learnedPower*.3)*(1+revivals*.18))-11);}

    /**
     * Sends the key to each nearby player's action bar and plays one sound at the boss.
     */
    private void announce(String key){for(ServerPlayer p:players(48))p.m_5661_(Component.m_237115_(key),true);m_9236_().m_5594_(null,m_20183_(),SoundEvents.f_11867_,SoundSource.HOSTILE,2,.7f);}
    /**
     * The sequence wraps with floorMod. For example, phase 1 order {5,6,1,0} with sequence 5 gives
     * 6. Illusion spell 0 is swapped for 2 when ILLUSIONS is off.
     */
    private void beginSpell(LivingEntity target){
        int[] order=isWandering()?new int[]{0,1,2}:phaseAttacks(revivals);spell=order[Math.floorMod(spellSequence++,order.length)];if(spell==0&&!BossConfig.ILLUSIONS.get())spell=2;startTechnique(spell,target);
    }

    /** Starts charging the given technique against the target. */
    public void startTechnique(int technique,LivingEntity target){if(m_9236_().f_46443_||technique==4&&spell==4&&casting>0)return;spell=Mth.m_14045_(technique,0,10);castTarget=target;focus=spell==10?m_20182_():target.m_20182_();casting=switch(spell){case 1->90;case 9->110;case 3->80;case 7->65;case 8->130;case 10->70;case 2->45;case 4->HADO99_CHARGE;case 5->55;case 6->72;case 0->48;default->45;};releaseTicks=0;f_19804_.m_135381_(TECHNIQUE,spell);f_19804_.m_135381_(CHARGE,casting);f_19804_.m_135381_(TOTAL,casting);f_19804_.m_135381_(AIM,new Vector3f((float)focus.f_82479_,(float)focus.f_82480_,(float)focus.f_82481_));f_19804_.m_135381_(RELEASE,0);
        // A second Hado 99 request while one is already charging is ignored above, so it never
        // restarts. The voice line plays at most once every HADO99_CHARGE game ticks.
        announce("spell.lannero."+spell);if(spell==4&&m_9236_().m_46467_()>=nextHadoVoiceTime){playVoice(AizenMod.HADO99_VOICE.get());nextHadoVoiceTime=m_9236_().m_46467_()+HADO99_CHARGE;}}
    /**
     * Plays 1.6 blocks above the feet, roughly at head height.
     */
    private void playVoice(SoundEvent sound){m_9236_().m_6263_(null,m_20185_(),m_20186_()+1.6,m_20189_(),sound,SoundSource.VOICE,1,1);}

    /**
     * The greeting rearms after 1200 game ticks with no player within 64 blocks. It fires once a
     * visible player is within 24 blocks and m_20145_() is false.
     */
    private void tickGreeting(ServerLevel server){long time=server.m_46467_();if(time-lastNearbyTime>=1200)greeted=false;List<ServerPlayer> nearby=server.m_6443_(ServerPlayer.class,m_20191_().m_82400_(64),p->p.m_6084_()&&!p.m_5833_()&&m_20280_(p)<=64*64);if(!nearby.isEmpty())lastNearbyTime=time;if(!greeted&&!m_20145_()&&nearby.stream().anyMatch(p->m_20280_(p)<=24*24&&m_142582_(p))){greeted=true;playVoice(AizenMod.GREETING_VOICE.get());}}

    /**
     * Spell 6 reaches casting 48, 32 and 16, so it makes three flank strikes at most.
     */
    private void animateSpell(ServerLevel server){
        // Blade flurry: shunpo behind the target every 16 ticks and strike if close enough.
        if(spell==6&&casting<=48&&casting%16==0&&m_5448_()!=null&&m_5448_().m_6084_()){LivingEntity victim=m_5448_();if(shunpo(victim)){m_6674_(InteractionHand.MAIN_HAND);if(m_20280_(victim)<16)hit(victim,.85f);}}
        // Kurohitsugi holds visible opponents inside its coffin volume.
        if((spell==1||spell==9)&&casting<(spell==9?90:70))for(LivingEntity victim:m_9236_().m_6443_(LivingEntity.class,SpellGeometry.coffinBounds(focus,spell==9),this::combatant))if(m_142582_(victim))SpellGeometry.constrain(victim,focus,spell==9);
        // Spell 1 draws a 5-block cube of dust around the focus every 10 ticks and applies an
        // effect in its last 24 ticks. For Hado 99, p runs 0→1 over the charge, the five spirals
        // shrink from radius 10 to at least 1, and their height peaks at 10 halfway.
        switch(spell){case 0->{if(casting%6==0)ring(server,m_20182_().m_82520_(0,1,0),3+(48-casting)*.6,PURPLE,16);}case 1->{if(casting%10==0){for(int i=0;i<16;i++){double t=i/15.0*5;particle(server,BLACK,focus.m_82520_(-2.5+t,.2,-2.5));particle(server,BLACK,focus.m_82520_(-2.5+t,5.5,2.5));for(int s=0;s<4;s++){double x=s%2==0?-2.5:2.5,z=s<2?-2.5:2.5;particle(server,BLACK,focus.m_82520_(x,t,z));}}ring(server,focus.m_82520_(0,.15,0),3.5,PURPLE,20);}if(casting<25)for(LivingEntity p:victims(focus,5))p.m_7292_(new MobEffectInstance(MobEffects.f_19597_,12,2));}case 2->{if(casting%8==0)beam(server,m_146892_(),focus.m_82520_(0,1,0),GOLD,16);}case 3->{for(int i=0;i<10;i++){double a=i*Math.PI/5;Vec3 orb=m_20182_().m_82520_(Math.cos(a)*3,3+Math.sin(a)*1.5,Math.sin(a)*3);if(casting%5==0)particle(server,PURPLE,orb);if(casting<=30&&casting%6==0)beam(server,orb,focus.m_82520_(0,1,0),PURPLE,18);}if(casting<=30&&casting%10==0)blast(focus,3,.45f);}case 4->{double p=(HADO99_CHARGE-casting)/(double)HADO99_CHARGE;if(casting%8==0)for(int dragon=0;dragon<5;dragon++){double angle=dragon*Math.PI*2/5+p*3;for(int s=0;s<9;s++){double u=s*.11,radius=Math.max(1,10*(1-p))+u;Vec3 v=focus.m_82520_(Math.cos(angle-u)*radius,1+Math.sin(p*Math.PI)*9+u*2,Math.sin(angle-u)*radius);particle(server,s==0?GOLD:PURPLE,v);if(s==0&&casting%4==0)server.m_8767_(ParticleTypes.f_123810_,v.f_82479_,v.f_82480_,v.f_82481_,3,.25,.25,.25,.01);}}
                if(casting%8==0)ring(server,focus.m_82520_(0,.1,0),7,GOLD,32);
            }
            // Spells 7–10 share one ring pattern. Its radius is 10 for spell 8, 12 for spell 10
            // and 6 otherwise.
            case 5->ring(server,m_20182_().m_82520_(0,.1,0),3,PURPLE,12);case 7,8,9,10->{if(casting%10==0)ring(server,focus.m_82520_(0,.1,0),spell==8?10:spell==10?12:6,PURPLE,24);}default->{}

        }
    }

    private void finishSpell(ServerLevel server){
        // Release lasts 30 ticks after Hado 99, otherwise 20. TECHNIQUE stays set so clients can
        // play the release.
        releaseTicks=spell==4?30:20;f_19804_.m_135381_(TECHNIQUE,spell);f_19804_.m_135381_(CHARGE,0);f_19804_.m_135381_(RELEASE,releaseTicks);f_19804_.m_135381_(AIM,new Vector3f((float)focus.f_82479_,(float)focus.f_82480_,(float)focus.f_82481_));
        // Spell 2 projects each opponent's centre onto the eye-to-focus segment, with t clamped to
        // 0..1, and hits those within 2 blocks of it (squared distance under 4). Spell 10 is
        // centred on the boss and throws everyone within 12 blocks 1.2 outward and 0.4 up.
        switch(spell){case 0->{for(LivingEntity p:opponents(32)){if(!m_142582_(p))continue;p.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(),BossConfig.ILLUSION_SECONDS.get()*20));p.m_7292_(new MobEffectInstance(MobEffects.f_19604_,100,0));}if(m_5448_()!=null)shunpo(m_5448_());}case 1->{coffinHit(false,2.7f);server.m_8767_(ParticleTypes.f_123765_,focus.f_82479_,focus.f_82480_+2,focus.f_82481_,100,2,2,2,.05);}case 2->{Vec3 start=m_146892_(),end=focus.m_82520_(0,1,0),delta=end.m_82546_(start);for(LivingEntity p:opponents(48)){double t=Mth.m_14008_(p.m_20191_().m_82399_().m_82546_(start).m_82526_(delta)/Math.max(.01,delta.m_82556_()),0,1);if(p.m_20191_().m_82399_().m_82557_(start.m_82549_(delta.m_82490_(t)))<4&&m_142582_(p))hit(p,1.8f);}}case 3->blast(focus,4,1.3f);case 4->{blast(focus,7,4);for(int i=0;i<5;i++){double a=i*Math.PI*2/5;Vec3 v=focus.m_82520_(Math.cos(a)*4,1,Math.sin(a)*4);server.m_8767_(ParticleTypes.f_123812_,v.f_82479_,v.f_82480_,v.f_82481_,1,0,0,0,0);}}case 5->vulnerableTicks=0;case 6->{if(m_5448_()!=null)shunpo(m_5448_());}case 7->blast(focus,5,3.2f);case 8->{blast(focus,10,5f);server.m_8767_(ParticleTypes.f_123812_,focus.f_82479_,focus.f_82480_+2,focus.f_82481_,5,3,2,3,0);}case 9->coffinHit(true,3.5f);case 10->{for(LivingEntity p:opponents(12)){hit(p,1.2f);Vec3 push=p.m_20182_().m_82546_(m_20182_()).m_82541_();p.m_5997_(push.f_82479_*1.2,.4,push.f_82481_*1.2);p.f_19864_=true;}}default->{}}
        // The cooldown shrinks 15 per revival with a floor of 35. For example, 3 revivals give 55
        // and 5 revivals give 35.
        m_9236_().m_6263_(null,focus.f_82479_,focus.f_82480_,focus.f_82481_,spell==0?SoundEvents.f_12049_:SoundEvents.f_11913_,SoundSource.HOSTILE,2,.65f);vulnerableTicks=spell==4?80:30;cooldown=Math.max(35,100-revivals*15);
    }

    /**
     * The box reaches r horizontally, 2 below and 6 above the centre. Callers that need a sphere
     * test distance themselves.
     */
    private List<LivingEntity> victims(Vec3 c,double r){return m_9236_().m_6443_(LivingEntity.class,new AABB(c.f_82479_-r,c.f_82480_-2,c.f_82481_-r,c.f_82479_+r,c.f_82480_+6,c.f_82481_+r),this::combatant);}
    private void coffinHit(boolean pierce,float mult){for(LivingEntity p:m_9236_().m_6443_(LivingEntity.class,SpellGeometry.coffinBounds(focus,pierce),this::combatant))if(m_142582_(p))hit(p,mult);}
    /**
     * Only visible entities inside the true sphere are hit, then pushed 0.7 away from the centre
     * with 0.3 upward.
     */
    private void blast(Vec3 c,double r,float m){for(LivingEntity p:victims(c,r))if(p.m_20182_().m_82557_(c)<=r*r&&m_142582_(p)){hit(p,m);Vec3 push=p.m_20182_().m_82546_(c).m_82541_().m_82490_(.7);p.m_5997_(push.f_82479_,.3,push.f_82481_);p.f_19864_=true;}}

    /**
     * With adaptation on, non-wandering melee goes through hit() at multiplier 1, so it uses
     * learned boosts.
     */
    @Override public boolean m_7327_(Entity target){if(target instanceof LivingEntity p&&(BossConfig.OP_ADAPTATION.get()&&!isWandering()))return hit(p,1);return super.m_7327_(target);}
    private boolean hit(LivingEntity p,float multiplier){
        // With adaptation, the base is at least 10% (18% hardcore) of the victim's m_21233_() plus
        // m_6103_(), so tougher victims take proportionally more.
        double base=m_21133_(Attributes.f_22281_);if(BossConfig.OP_ADAPTATION.get()&&!isWandering())base=Math.max(base,(p.m_21233_()+p.m_6103_())*(BossConfig.hardcore()?.18:.1));
        double boost=Math.min(BossConfig.hardcore()?16:4,defenseLearning.getOrDefault(p.m_20148_(),1.0));
        // Loss is measured on health plus m_6103_() before and after. The request is capped at
        // 1e8.
        float before=p.m_21223_()+p.m_6103_();float requested=(float)Math.min(100000000,base*multiplier*boost);boolean landed=p.m_6469_(m_269291_().m_269104_(this,this),requested);float lost=before-p.m_21223_()-p.m_6103_();
        // When a landed hit removes less than 45% of min(before, base × multiplier), the boost for
        // that victim grows by up to 1.3×. For example, desired 9 and lost 3 raise boost 1 to 1.3.
        // It is capped at 4, or 16 in hardcore.
        if(landed&&lost>0&&BossConfig.OP_ADAPTATION.get()&&!isWandering()){double desired=Math.min(before*.45,base*multiplier*.45);if(lost<desired)defenseLearning.put(p.m_20148_(),Math.min(BossConfig.hardcore()?16:4,boost*Math.min(1.3,desired/Math.max(.1,lost))));}
        return landed;
    }
    /**
     * Aims 2.5 blocks behind the target along its horizontal look. In the arena, a point outside
     * the fight area is refused before any teleport.
     */
    private boolean shunpo(LivingEntity target){Vec3 behind=target.m_20182_().m_82546_(target.m_20154_().m_82542_(1,0,1).m_82541_().m_82490_(2.5));if(m_9236_().m_46472_().equals(Arena.DIMENSION)&&Arena.outsideFight(new Vec3(behind.f_82479_,target.m_20186_(),behind.f_82481_)))return false;
        // Status byte 71 is broadcast only on a successful teleport. The boolean lets callers
        // strike only after a real blink.
        if(m_20984_(behind.f_82479_,target.m_20186_(),behind.f_82481_,true)){m_9236_().m_7605_(this,(byte)71);((ServerLevel)m_9236_()).m_8767_(ParticleTypes.f_123789_,m_20185_(),m_20186_()+1,m_20189_(),35,.4,.8,.4,.15);m_9236_().m_5594_(null,m_20183_(),SoundEvents.f_11852_,SoundSource.HOSTILE,1,1.3f);return true;}return false;}

    @Override public boolean m_6469_(DamageSource source,float amount){
        // This one damage type skips every reduction and goes straight to the parent.
        if(source.m_276093_(DamageTypes.f_286979_)) return super.m_6469_(source,amount);
        // Non-finite damage becomes Float.MAX_VALUE so the later soft cap can still bound it.
        // observedDps counts only hits while f_19802_ ≤ 10. Outside vulnerability, spell 5 keeps
        // 8%, and a 30% roll can dodge f_268524_-tagged damage by blinking.
        if(m_9236_().f_46443_||m_6673_(source)||!(amount>0))return false;if(transformationTicks()>0)return false;if(!Float.isFinite(amount))amount=Float.MAX_VALUE;if(BossConfig.OP_ADAPTATION.get()&&!isWandering()){if(f_19802_<=10)observedDps=Math.min(BossConfig.MAX_EFFECTIVE_HEALTH.get(),observedDps+amount);amount/=(float)Math.max(1.0,effectiveMaxHealth()/m_21233_());}if(isAmbushing())breakAmbush(source.m_7639_() instanceof Player p?p:null);String type=source.m_19385_();if(vulnerableTicks==0){if(casting>0&&spell==5)amount*=.08f;if(casting==0&&source.m_269533_(DamageTypeTags.f_268524_)&&f_19796_.m_188501_()<.3f&&m_5448_()!=null&&shunpo(m_5448_()))return false;amount=(float)(amount*(1-Math.min(BossConfig.resistanceLimit(),resistance.getOrDefault(type,0f))));}
        // Soft-cap a single hit relative to max health, then limit the damage taken within one second.
        double ceiling=m_21233_()*BossConfig.hitLimit();amount=(float)(ceiling*(amount/(amount+ceiling)));
        while(!recentDamage.isEmpty()&&f_19797_-recentDamage.peekFirst().tick()>=20)recentDamage.removeFirst();float before=m_21223_();float used=0;for(DamageSlice slice:recentDamage)used+=slice.amount();if(BossConfig.OP_ADAPTATION.get()&&!isWandering())amount=Math.min(amount,Math.max(0,(float)(m_21233_()*BossConfig.secondLimit())-used));if(amount<=0)return false;
        // Only damage actually taken goes into the window, and resistance grows only for accepted
        // hits.
        boolean accepted=super.m_6469_(source,amount);if(accepted){lastDamageTime=m_9236_().m_46467_();if(before>m_21223_())recentDamage.addLast(new DamageSlice(f_19797_,before-m_21223_()));}if(accepted)resistance.put(type,(float)Math.min(BossConfig.resistanceLimit(),resistance.getOrDefault(type,0f)+(BossConfig.hardcore()?.03f:.015f)));return accepted;
    }

    /**
     * A revival happens unless the boss is wandering, on the client, hit by that bypass damage
     * type, or out of revivals. It restores 75% health and clears resistance, timers and the
     * damage window before the 60-tick transformation.
     */
    @Override public void m_6667_(DamageSource source){
        if(isWandering()||m_9236_().f_46443_||source.m_276093_(DamageTypes.f_286979_)||revivals>=revivalLimit()){super.m_6667_(source);bar.m_7706_();return;}
        revivals++;m_21153_(m_21233_()*.75f);resistance.clear();casting=0;cooldown=20;vulnerableTicks=0;releaseTicks=0;spellSequence=0;f_19804_.m_135381_(EVOLUTION,revivals);f_19804_.m_135381_(TRANSFORM,60);f_19804_.m_135381_(TECHNIQUE,-1);f_19804_.m_135381_(CHARGE,0);f_19804_.m_135381_(RELEASE,0);recentDamage.clear();phaseHealing=0;lastDamageTime=m_9236_().m_46467_();announce("boss.lannero.evolve");((ServerLevel)m_9236_()).m_8767_(ParticleTypes.f_123767_,m_20185_(),m_20186_()+1,m_20189_(),120,1,1.5,1,.15);
    }
    /**
     * Wandering bosses drop the arena key. Others drop the Hōgyoku and the sword on top of normal
     * loot.
     */
    @Override protected void m_7472_(DamageSource source,int looting,boolean hit){super.m_7472_(source,looting,hit);if(isWandering())m_19998_(AizenMod.ARENA_KEY.get());else{m_19998_(AizenMod.HOGYOKU.get());m_19998_(AizenMod.SWORD.get());}}
    /**
     * Two vanilla effects and hypnosis are always refused. Everything else follows the parent
     * rule.
     */
    @Override public boolean m_7301_(MobEffectInstance effect){return effect.m_19544_()==MobEffects.f_19614_||effect.m_19544_()==MobEffects.f_19615_||effect.m_19544_()==AizenMod.HYPNOSIS.get()?false:super.m_7301_(effect);}
    // Only the wandering form despawns when far away.
    @Override public boolean m_6785_(double distance){return isWandering();}
    /**
     * Hidden ambushers do not show the bar to newly tracking players until breakAmbush adds them.
     */
    @Override public void m_6457_(ServerPlayer p){super.m_6457_(p);if(!isAmbushing())bar.m_6543_(p);}
    @Override public void m_6452_(ServerPlayer p){super.m_6452_(p);bar.m_6539_(p);}
    /**
     * Resistance, the damage window and casting state are not written, so a reload resumes between
     * spells.
     */
    @Override public void m_7380_(CompoundTag tag){super.m_7380_(tag);tag.m_128405_("HogyokuRevivals",revivals);tag.m_128379_("Scaled",scaled);tag.m_128347_("LearnedPower",learnedPower);tag.m_128405_("SpellSequence",spellSequence);tag.m_128356_("AmbushUntil",ambushUntil);tag.m_128347_("EffectiveHealth",effectiveHealth);tag.m_128347_("LearnedDps",learnedDps);tag.m_128350_("PhaseHealing",phaseHealing);tag.m_128356_("LastDamageTime",lastDamageTime);tag.m_128379_("Greeted",greeted);tag.m_128356_("LastNearbyTime",lastNearbyTime);tag.m_128356_("NextHadoVoiceTime",nextHadoVoiceTime);CompoundTag defense=new CompoundTag();defenseLearning.forEach((id,value)->defense.m_128347_(id.toString(),value));tag.m_128365_("DefenseLearning",defense);}
    /**
     * Missing time keys fall back to -10000 so regeneration is not delayed. Defense entries are
     * clamped to 1..64, and malformed UUID keys are skipped.
     */
    @Override public void m_7378_(CompoundTag tag){super.m_7378_(tag);revivals=Math.max(0,tag.m_128451_("HogyokuRevivals"));scaled=tag.m_128471_("Scaled");learnedPower=Math.max(1,tag.m_128459_("LearnedPower"));spellSequence=Math.max(0,tag.m_128451_("SpellSequence"));ambushUntil=tag.m_128454_("AmbushUntil");effectiveHealth=Math.max(m_21233_(),Math.min(BossConfig.MAX_EFFECTIVE_HEALTH.get(),tag.m_128459_("EffectiveHealth")));learnedDps=Math.max(0,Math.min(BossConfig.MAX_EFFECTIVE_HEALTH.get(),tag.m_128459_("LearnedDps")));phaseHealing=Math.max(0,tag.m_128457_("PhaseHealing"));lastDamageTime=tag.m_128441_("LastDamageTime")?tag.m_128454_("LastDamageTime"):-10_000;greeted=tag.m_128471_("Greeted");lastNearbyTime=tag.m_128441_("LastNearbyTime")?tag.m_128454_("LastNearbyTime"):-10_000;nextHadoVoiceTime=tag.m_128454_("NextHadoVoiceTime");defenseLearning.clear();CompoundTag defense=tag.m_128469_("DefenseLearning");for(String id:defense.m_128431_())try{defenseLearning.put(UUID.fromString(id),Mth.m_14008_(defense.m_128459_(id),1,64));}catch(IllegalArgumentException ignored){}f_19804_.m_135381_(EVOLUTION,revivals);}

    private static void particle(ServerLevel s,ParticleOptions p,Vec3 v){s.m_8767_(p,v.f_82479_,v.f_82480_,v.f_82481_,1,0,0,0,0);}
    /**
     * Places n points evenly on a horizontal circle of radius r around c.
     */
    private static void ring(ServerLevel s,Vec3 c,double r,ParticleOptions p,int n){for(int i=0;i<n;i++){double a=i*Math.PI*2/n;particle(s,p,c.m_82520_(Math.cos(a)*r,0,Math.sin(a)*r));}}
    /**
     * Emits n+1 points, including both ends, along the straight line from a to b.
     */
    private static void beam(ServerLevel s,Vec3 a,Vec3 b,ParticleOptions p,int n){for(int i=0;i<=n;i++)particle(s,p,a.m_165921_(b,i/(double)n));}
}
