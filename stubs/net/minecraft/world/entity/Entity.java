// Stand-in for Minecraft's Entity: position, motion, synched data, saving and the plain tick.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final EntityDataAccessor<Integer> FLAGS = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private Level level;
    private final EntityType<?> type;
    private final int id = IDS.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    /**
     * Removal is a bare flag without a reason, and silence and pose are plain fields, not synched
     * entity data as in Minecraft.
     */
    private boolean removed, silent;
    private Pose pose = Pose.STANDING;
    private CompoundTag persistentData;
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    /** fallDistance */
    public float f_19789_;
    /** hurtMarked */
    public boolean f_19864_;
    /** noPhysics */
    public boolean f_19794_;
    /** invulnerableTime */
    public int f_19802_;
    /** onGround */
    protected boolean onGround;
    /** xo, yo, zo */
    public double f_19790_, f_19791_, f_19792_;
    /** yRotO, xRotO */
    public float f_19859_, f_19860_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        f_19804_.m_135372_(FLAGS, 0);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /** level */
    public Level m_9236_() { return level; }
    /** setLevel */
    public void setLevelDirect(Level level) { this.level = level; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** getId */
    public int m_19879_() { return id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** setUUID */
    public void m_20084_(UUID id) { uuid = id; }
    /** getX, getY, getZ */
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, y + type.height() * 0.85, z); }
    /** getYRot, getXRot */
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    /** setYRot, setXRot */
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    /** getLookAngle */
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    /** setPos */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** setPos */
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** moveTo */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z); f_19790_ = x; f_19791_ = y; f_19792_ = z; yRot = yaw; xRot = pitch; f_19859_ = yaw; f_19860_ = pitch;
    }
    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** getBoundingBox */
    public AABB m_20191_() { double w = type.width() / 2; return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w); }
    /** getBbWidth, getBbHeight */
    public float m_20205_() { return type.width(); }
    public float m_20206_() { return type.height(); }
    /** distanceToSqr */
    public double m_20280_(Entity e) { return m_20182_().m_82557_(e.m_20182_()); }
    /** getDeltaMovement */
    public Vec3 m_20184_() { return motion; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    /** push */
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }

    /** move: straight-line motion that stops on the top of solid blocks */
    public void m_6478_(MoverType type, Vec3 movement) {
        // Only downward motion meets blocks, tested in the destination column; unlike Minecraft's
        // move, walls and ceilings never stop the entity and the MoverType is ignored.
        double ny = y + movement.f_82480_;
        onGround = false;
        if (!f_19794_ && movement.f_82480_ <= 0) {
            for (int by = (int) Math.floor(y - 1.0E-7); by >= (int) Math.floor(ny); by--) {
                if (level.m_8055_(BlockPos.m_274561_(x + movement.f_82479_, by, z + movement.f_82481_)).solid()) { ny = by + 1; onGround = true; break; }
            }
        }
        if (!onGround && movement.f_82480_ < 0) f_19789_ -= (float) movement.f_82480_;
        m_6034_(x + movement.f_82479_, ny, z + movement.f_82481_);
        if (onGround) { motion = new Vec3(motion.f_82479_, 0, motion.f_82481_); f_19789_ = 0; }
    }

    /** tick */
    public void m_8119_() { f_19790_ = x; f_19791_ = y; f_19792_ = z; f_19859_ = yRot; f_19860_ = xRot; f_19797_++; if (f_19802_ > 0) f_19802_--; }
    /** isAlive */
    public boolean m_6084_() { return !removed; }
    /** isRemoved */
    public boolean m_213877_() { return removed; }
    /** discard */
    public void m_146870_() { removed = true; }
    private boolean flag(int bit) { return (f_19804_.m_135370_(FLAGS) & 1 << bit) != 0; }
    private void flag(int bit, boolean on) { int f = f_19804_.m_135370_(FLAGS); f_19804_.m_135381_(FLAGS, on ? f | 1 << bit : f & ~(1 << bit)); }
    /** isInvisible */
    public boolean m_20145_() { return flag(5); }
    /** setInvisible */
    public void m_6842_(boolean invisible) { flag(5, invisible); }
    /** isShiftKeyDown */
    public boolean m_6144_() { return flag(1); }
    /** setShiftKeyDown */
    public void m_20260_(boolean sneaking) { flag(1, sneaking); }
    /** isInvisibleTo */
    public boolean m_20177_(Player player) { return m_20145_() && !player.m_5833_(); }
    /** isSilent, setSilent */
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    /** getPose, setPose */
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    /** isSpectator */
    public boolean m_5833_() { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** isAlliedTo: no teams in the stand-in */
    public boolean m_7307_(Entity other) { return false; }
    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) { return removed && !source.m_276093_(DamageTypes.f_268671_); }
    /** hurt */
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }
    /** handleEntityEvent */
    public void m_7822_(byte event) { }
    /** interact */
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /** startSeenByPlayer, stopSeenByPlayer */
    public void m_6457_(ServerPlayer player) { }
    public void m_6452_(ServerPlayer player) { }
    /** shouldBeSaved */
    public boolean m_142391_() { return !removed; }
    /** getAddEntityPacket */
    public Packet<ClientGamePacketListener> m_5654_() { return new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(this); }
    /** sendSystemMessage */
    public void m_213846_(Component message) { }
    /** getName */
    public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }
    /** Forge: getPersistentData */
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    /** spawnAtLocation */
    public ItemEntity m_19998_(ItemLike item) {
        // Minecraft returns null for an empty stack or on the client and sets a pickup delay; this
        // stub always adds the drop at once.
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item.m_5456_()));
        level.m_7967_(drop);
        return drop;
    }

    /** Takes on the server entity's state, as a client copy does from the game's network. */
    public void follow(Entity server) {
        uuid = server.uuid;
        f_19790_ = x; f_19791_ = y; f_19792_ = z; f_19859_ = yRot; f_19860_ = xRot;
        m_6034_(server.x, server.y, server.z); yRot = server.yRot; xRot = server.xRot;
        motion = server.motion; f_19797_ = server.f_19797_; pose = server.pose;
        server.f_19804_.copyTo(f_19804_);
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Position and rotation are saved as X, Y, Z, Yaw and Pitch, unlike Minecraft's Pos and
        // Rotation lists, and motion, fall distance, fire and air are not saved.
        tag.m_128347_("X", x); tag.m_128347_("Y", y); tag.m_128347_("Z", z);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("Invisible", m_20145_()); tag.m_128379_("Silent", silent);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }
    /** load */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        uuid = tag.m_128342_("UUID");
        m_6842_(tag.m_128471_("Invisible")); silent = tag.m_128471_("Silent");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }
    @Override public String toString() { return getClass().getSimpleName() + "#" + id + " at " + m_20182_(); }
}
