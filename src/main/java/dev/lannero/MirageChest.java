/*
 * Implements a decoy mob tied to one owning LanneRo by UUID. Any interaction or damage bursts
 * particles, calls the owner's breakAmbush, and removes the decoy. Each server tick it also
 * removes itself once the owner stops ambushing, fails m_6084_, or cannot be resolved after a
 * grace period.
 */
package dev.lannero;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stationary false chest belonging to Aizen's interactive ambush. */
public final class MirageChest extends PathfinderMob
{
	/**
	 * Null until setOwner or a load supplies it; while null, boss() returns null and the tick
	 * check falls back to the age limit.
	 */
	private UUID owner;

	public MirageChest(EntityType<? extends PathfinderMob> type, Level level)
	{
		super(type, level);
		m_21557_(true);
		m_20225_(true);
	}

	public void setOwner(UUID owner)
	{
		this.owner = owner;
	}

	private LanneRo boss()
	{
		// Looks the owner up only in the current server level. Returns null on the client, without
		// an owner, or when that entity is not a LanneRo.
		return owner == null || !(m_9236_() instanceof ServerLevel serverLevel) ? null : serverLevel.m_8791_(owner) instanceof LanneRo aizen ? aizen : null;
	}

	@Override
	public void m_8119_()
	{
		super.m_8119_();
		if (!m_9236_().f_46443_) {
			LanneRo boss = boss();
			// Without a resolvable boss the decoy lives until f_19797_ exceeds 100, which gives
			// the owner time to become resolvable, for example after a reload.
			if ((boss == null && f_19797_ > 100) || (boss != null && (!boss.m_6084_() || !boss.isAmbushing()))) {
				m_146870_();
			}
		}
	}

	private void reveal(Player player)
	{
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		LanneRo boss = boss();
		serverLevel.m_8767_(ParticleTypes.f_123789_, m_20185_(), m_20186_() + 0.5, m_20189_(), 90, 0.7, 0.7, 0.7, 0.15);
		if (boss != null && boss.m_6084_()) {
			// player is null here when the damage source's m_7639_() was not a player.
			boss.breakAmbush(player);
		}
		m_146870_();
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand)
	{
		if (!m_9236_().f_46443_) {
			reveal(player);
		}
		return InteractionResult.m_19078_(m_9236_().f_46443_);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount)
	{
		if (!m_9236_().f_46443_) {
			reveal(source.m_7639_() instanceof Player player ? player : null);
		}
		// Returns true for every source and amount, after reveal has already removed the decoy.
		return true;
	}

	@Override
	public boolean m_6094_()
	{
		return false;
	}

	@Override
	public void m_7380_(CompoundTag tag)
	{
		super.m_7380_(tag);
		if (owner != null) {
			tag.m_128362_("AizenOwner", owner);
		}
	}

	@Override
	public void m_7378_(CompoundTag tag)
	{
		super.m_7378_(tag);
		// Leaves owner unchanged when the key is absent, matching the save side, which writes
		// nothing for a null owner.
		if (tag.m_128403_("AizenOwner")) {
			owner = tag.m_128342_("AizenOwner");
		}
	}
}
