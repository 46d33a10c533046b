/*
 * A server-driven spell entity that stores its owner, an integer technique and a focus point,
 * counts its age each tick in synced data, and calls PlayerPowers.resolve once the age reaches the
 * technique's duration. initialize must be called after construction so that the owner, position
 * and focus are set. lockOn can supply a target that technique 4 steers the focus toward, and
 * technique 1 pulls hittable entities inside a coffin-shaped box toward the focus. The entity
 * removes itself when its owner fails the lookup checks, 31 ticks after resolving, or when loaded
 * from a tag.
 */
package dev.lannero;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

public final class PlayerSpell extends Entity {
    /**
     * SPELL, AGE and FOCUS live in the synced data store, unlike owner and target, which are plain
     * fields.
     */
    private static final EntityDataAccessor<Integer> SPELL = SynchedEntityData.m_135353_(PlayerSpell.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(PlayerSpell.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Vector3f> FOCUS = SynchedEntityData.m_135353_(PlayerSpell.class, EntityDataSerializers.f_268676_);

    private UUID owner;
    private UUID target;

    /**
     * Passing null clears the target. Only the UUID is kept, and technique 4 looks the entity up
     * again on each tick it pursues.
     */
    public void lockOn(LivingEntity entity) {
        target = entity == null ? null : entity.m_20148_();
    }

    public PlayerSpell(EntityType<? extends PlayerSpell> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * These defaults (technique 0, age 0, focus at the origin) hold until initialize overwrites
     * the technique and focus.
     */
    @Override protected void m_8097_() {
        this.f_19804_.m_135372_(SPELL, 0);
        this.f_19804_.m_135372_(AGE, 0);
        this.f_19804_.m_135372_(FOCUS, new Vector3f());
    }

    /**
     * The focus is narrowed to floats for the synced Vector3f, so focus() returns slightly rounded
     * coordinates.
     */
    public void initialize(ServerPlayer player, int spell, Vec3 focus) {
        owner = player.m_20148_();
        this.m_146884_(player.m_20182_());
        this.f_19804_.m_135381_(SPELL, spell);
        this.f_19804_.m_135381_(FOCUS, new Vector3f((float) focus.f_82479_, (float) focus.f_82480_, (float) focus.f_82481_));
    }

    public int technique() { return this.f_19804_.m_135370_(SPELL); }
    public int age() { return this.f_19804_.m_135370_(AGE); }
    /**
     * Lifetime in ticks by technique: 10 gives 1, 4 gives 120, 8 gives 130, 1 gives 90, and any
     * other value gives 60. For technique 1 the pull therefore runs from age 20 to 89, and
     * resolution fires at 90.
     */
    public int duration() {
        return technique() == 10 ? 1 : technique() == 4 ? 120 : technique() == 8 ? 130 : technique() == 1 ? 90 : 60;
    }
    public Vec3 focus() {
        Vector3f v = this.f_19804_.m_135370_(FOCUS);
        return new Vec3(v.x, v.y, v.z);
    }
    public UUID owner() { return owner; }

    @Override public void m_8119_() {
        super.m_8119_();
        // Later steps cast the level to ServerLevel, so this guard must come first.
        if (this.m_9236_().f_46443_) return;

        // If the owner lookup fails or the owner fails either check, the spell is removed at once
        // and never resolves.
        Player player = this.m_9236_().m_46003_(owner);
        if (player == null || !player.m_6084_() || player.m_5833_()) {
            this.m_146870_();
            return;
        }

        // Age is incremented before any technique logic runs, so the first tick sees age 1.
        int age = age() + 1;
        this.f_19804_.m_135381_(AGE, age);

        // Technique 4 steers only while the age is below 110, and only toward a hittable living
        // target within 96 blocks. The distance is compared squared against 96 * 96, and the focus
        // moves at most 0.9 blocks per tick.
        if (technique() == 4 && age < duration() - 10 && target != null) {
            Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(target);
            if (entity instanceof LivingEntity living
                    && PlayerPowers.canHit(player, living)
                    && player.m_20280_(living) <= 96.0 * 96.0) {
                Vec3 next = SpellGeometry.pursue(focus(), living.m_20182_());
                this.f_19804_.m_135381_(FOCUS, new Vector3f((float) next.f_82479_, (float) next.f_82480_, (float) next.f_82481_));
            }
        }

        if (technique() == 1 && age >= 20 && age < duration()) {
            for (LivingEntity victim : this.m_9236_().m_6443_(LivingEntity.class,
                    SpellGeometry.coffinBounds(focus(), false),
                    entity -> PlayerPowers.canHit(player, entity))) {
                if (player.m_142582_(victim)) SpellGeometry.constrain(victim, focus(), false);
            }
        }

        // Testing for equality makes resolve run exactly once. The age keeps rising afterwards, so
        // technique 4, for example, resolves at 120 and is removed at 151.
        if (age == duration()) {
            PlayerPowers.resolve(this, player);
        }
        if (age > duration() + 30) this.m_146870_();
    }

    /**
     * Reading from a tag removes the entity, and the write side stores nothing, so owner and
     * target are never persisted.
     */
    @Override protected void m_7378_(CompoundTag tag) { this.m_146870_(); }
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public boolean m_142391_() { return false; }
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
