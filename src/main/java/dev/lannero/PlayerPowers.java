/*
 * Implements the player techniques and the Hogyoku chestplate abilities on the server. begin aims
 * a cast by block ray and entity scan, then spawns a PlayerSpell carrying the technique id, focus
 * and optional lock. resolve applies that technique's area effect, and canHit filters targets in
 * both. pulse and rescue are gated on absolute cooldown deadlines in persistent data, which cloned
 * carries over to the replacement player.
 */
package dev.lannero;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lannero")
public final class PlayerPowers
{
	/**
	 * Rejects the owner itself, targets failing m_6084_, and any target owner.m_7307_ accepts. A
	 * player target must also fail m_7500_ and m_5833_ and pass owner.m_7099_, and if the owner is
	 * a ServerPlayer, its server's m_129799_() must be true.
	 */
	public static boolean canHit(Player owner, LivingEntity target)
	{
		return target != owner && target.m_6084_() && !owner.m_7307_(target)
			&& (!(target instanceof Player playerTarget) || ((!playerTarget.m_7500_() && !playerTarget.m_5833_() && owner.m_7099_(playerTarget)) && (!(owner instanceof ServerPlayer serverPlayer) || serverPlayer.f_8924_.m_129799_())));
	}

	/**
	 * Returns false with nothing spawned while the player already owns a non-pulse PlayerSpell
	 * within the 96-block box, or when the entity type yields no instance. KyokaSword starts its
	 * cooldown only on a true result.
	 */
	public static boolean begin(ServerPlayer player, int spell)
	{
		ServerLevel level = player.m_284548_();
		// Technique 10 is the Hogyoku pulse visual and does not block a new cast.
		if (!level.m_6443_(PlayerSpell.class, player.m_20191_().m_82400_(96), existing -> existing.technique() != 10 && player.m_20148_().equals(existing.owner())).isEmpty()) {
			return false;
		}
		Vec3 eye = player.m_146892_();
		Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(32.0));
		BlockHitResult block = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		Vec3 focus = block.m_82450_();
		double best = eye.m_82557_(focus);
		LivingEntity locked = null;
		// Candidates come from the player's box stretched along the 32-block look vector and grown
		// by 2. Each candidate box, grown by 0.5, is clipped against the ray, and the hit nearest
		// the eye that is also nearer than the block becomes the lock. For example, with a wall 10
		// blocks away, best starts at 100, so a hit at 6 blocks (36) locks on.
		for (LivingEntity entity : level.m_6443_(LivingEntity.class, player.m_20191_().m_82369_(player.m_20154_().m_82490_(32.0)).m_82400_(2.0), candidate -> canHit(player, candidate))) {
			Optional<Vec3> hit = entity.m_20191_().m_82400_(0.5).m_82371_(eye, end);
			if (hit.isPresent() && eye.m_82557_(hit.get()) < best) {
				best = eye.m_82557_(hit.get());
				focus = entity.m_20182_();
				locked = entity;
			}
		}
		PlayerSpell cast = AizenMod.PLAYER_SPELL.get().m_20615_(level);
		if (cast == null) {
			return false;
		}
		cast.initialize(player, spell, focus);
		cast.lockOn(locked);
		level.m_7967_(cast);
		player.m_5661_(Component.m_237115_("ability.lannero." + spell), true);
		level.m_5594_(null, player.m_20183_(), SoundEvents.f_11867_, SoundSource.PLAYERS, 1.0F, 0.8F);
		return true;
	}

	public static void resolve(PlayerSpell cast, Player owner)
	{
		int spell = cast.technique();
		Vec3 focus = cast.focus();
		if (spell == 10) {
			return;
		}
		// Technique 8 uses radius 10, 4 uses 7, 0 uses 16, 1 uses 3.5, and any other id, such as 2
		// or 7, falls back to 5.
		double radius = spell == 8 ? 10 : spell == 4 ? 7 : spell == 0 ? 16 : spell == 1 ? 3.5 : 5;
		Vec3 center = spell == 0 ? cast.m_20182_() : focus;
		AABB area = spell == 1 ? SpellGeometry.coffinBounds(focus, false) : spell == 2 ? new AABB(cast.m_20182_(), focus).m_82400_(3) : new AABB(center, center).m_82400_(radius);
		for (LivingEntity target : cast.m_9236_().m_6443_(LivingEntity.class, area, candidate -> canHit(owner, candidate))) {
			if (!owner.m_142582_(target)) {
				continue;
			}
			if (spell == 2) {
				// Keep only targets within 2 blocks of the segment from the caster to the focus.
				Vec3 start = cast.m_20182_().m_82520_(0, 1.6, 0), line = focus.m_82520_(0, 1, 0).m_82546_(start);
				// t is the projection clamped to the segment, so targets behind the start or past
				// the focus are measured to the nearest end. The 0.01 floor keeps the division
				// finite when the focus sits at the start.
				double t = Mth.m_14008_(target.m_20191_().m_82399_().m_82546_(start).m_82526_(line) / Math.max(0.01, line.m_82556_()), 0, 1);
				if (target.m_20191_().m_82399_().m_82557_(start.m_82549_(line.m_82490_(t))) > 4) {
					continue;
				}
			} else if (spell != 1 && target.m_20182_().m_82557_(center) > radius * radius) {
				continue;
			}
			if (spell == 0) {
				target.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(), 160));
				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
				if (target instanceof Mob mob) {
					mob.m_6710_(null);
				}
			} else {
				// Base damage is the owner's Attributes.f_22281_ value, floored at 16, then
				// multiplied per technique. With a base of 16, technique 8 deals 64, technique 4
				// deals 48, technique 1 deals 35.2, and technique 7 deals 24.
				float damage = (float) Math.max(16, owner.m_21133_(Attributes.f_22281_));
				target.m_6469_(cast.m_269291_().m_269104_(cast, owner), damage * (spell == 8 ? 4 : spell == 4 ? 3 : spell == 1 ? 2.2F : 1.5F));
			}
		}
		cast.m_9236_().m_5594_(null, cast.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.8F, 0.7F);
	}

	public static boolean wearing(Player player)
	{
		return player.m_6844_(EquipmentSlot.CHEST).m_150930_(AizenMod.HOGYOKU.get());
	}

	/**
	 * Fails with no cooldown when the chestplate is missing, m_6084_ is false, or m_5833_ is true.
	 * Otherwise the HogyokuPulse deadline, set to m_46467_() plus 900, is stored before any effect
	 * runs.
	 */
	public static boolean pulse(ServerPlayer player)
	{
		if (!wearing(player) || !player.m_6084_() || player.m_5833_()) {
			return false;
		}
		long now = player.m_284548_().m_46467_();
		if (player.getPersistentData().m_128454_("HogyokuPulse") > now) {
			player.m_5661_(Component.m_237115_("item.lannero.hogyoku.cooldown"), true);
			return false;
		}
		player.getPersistentData().m_128356_("HogyokuPulse", now + 900);
		player.m_5634_(player.m_21233_() * 0.2F);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
		for (LivingEntity entity : player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(8), candidate -> canHit(player, candidate))) {
			entity.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(), 100));
			Vec3 push = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
			entity.m_5997_(push.f_82479_, 0.3, push.f_82481_);
			entity.f_19864_ = true;
		}
		player.m_284548_().m_8767_(ParticleTypes.f_123789_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 120, 3.0, 1.0, 3.0, 0.12);
		PlayerSpell visual = AizenMod.PLAYER_SPELL.get().m_20615_(player.m_284548_());
		if (visual != null) {
			// Technique 10 makes this spell visual only: resolve returns at once for it, and begin
			// ignores it when checking for an active cast.
			visual.initialize(player, 10, player.m_20182_());
			player.m_284548_().m_7967_(visual);
		}
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 2.0F, 0.6F);
		return true;
	}

	@SubscribeEvent
	public static void rescue(LivingDeathEvent event)
	{
		if (!(event.getEntity() instanceof ServerPlayer player) || !wearing(player) || event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
			return;
		}
		long now = player.m_284548_().m_46467_();
		// The deadline is checked before cancelling, so a second lethal hit within 6000 goes
		// through. For example, a rescue at time 1000 sets the deadline to 7000, so a death at
		// 5000 is not cancelled.
		if (player.getPersistentData().m_128454_("HogyokuRescue") > now) {
			return;
		}
		event.setCanceled(true);
		player.m_21153_(player.m_21233_() * 0.35F);
		player.getPersistentData().m_128356_("HogyokuRescue", now + 6000);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3));
		player.m_284548_().m_7605_(player, (byte) 35);
	}

	@SubscribeEvent
	public static void cloned(PlayerEvent.Clone event)
	{
		for (String key : new String[] {"HogyokuPulse", "HogyokuRescue"}) {
			event.getEntity().getPersistentData().m_128356_(key, event.getOriginal().getPersistentData().m_128454_(key));
		}
	}
}
