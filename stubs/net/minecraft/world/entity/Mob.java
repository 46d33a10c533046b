// Stand-in for Minecraft's Mob: goals, target, navigation, persistence, spawning and melee.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    /** goalSelector, targetSelector */
    protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    /** xpReward */
    protected int f_21364_;
    private LivingEntity target;
    private boolean noAi, persistent;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22278_); }
    /** registerGoals */
    protected void m_8099_() { }
    /** getTarget, setTarget */
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    /** getNavigation, getLookControl */
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    /** setNoAi, isNoAi */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_21525_() { return noAi; }
    /** setPersistenceRequired */
    public void m_21530_() { persistent = true; }
    /** removeWhenFarAway */
    public boolean m_6785_(double distance) { return true; }
    /** setDropChance: every equipped item's drop chance is kept at what the mod sets */
    public void m_21409_(EquipmentSlot slot, float chance) { }
    /** finalizeSpawn */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }
    /** doHurtTarget */
    public boolean m_7327_(Entity target) { return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_)); }
    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Leads and spawn eggs are not tried before mobInteract here, unlike Minecraft's Mob.interact.
     */
    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("NoAI", noAi); tag.m_128379_("PersistenceRequired", persistent); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); noAi = tag.m_128471_("NoAI"); persistent = tag.m_128471_("PersistenceRequired"); }

    /** aiStep: the goals run on the server, then the body moves */
    @Override public void m_8107_() {
        if (!m_9236_().f_46443_ && !noAi) { f_21346_.m_25373_(); f_21345_.m_25373_(); navigation.tick(); lookControl.m_8128_(); }
        if (target != null && !target.m_6084_()) target = null;
        // Only the 128-block removal is kept; Minecraft also despawns at random beyond 32 blocks
        // and removes hostile mobs on Peaceful.
        if (!m_9236_().f_46443_ && !persistent) {
            double nearest = m_9236_().m_6907_().stream().mapToDouble(this::m_20280_).min().orElse(-1);
            if (nearest > 128 * 128 && m_6785_(nearest)) { m_146870_(); return; }
        }
        super.m_8107_();
    }
}
