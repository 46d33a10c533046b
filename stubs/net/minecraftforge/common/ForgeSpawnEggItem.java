// Stand-in for Forge's ForgeSpawnEggItem: used on a block it spawns its entity type on top of it, using one up outside creative.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * Background and highlight are ignored here; Forge's class passes them to SpawnEggItem, which
     * uses them as the egg's two tint colours.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight, Properties properties) {
        super(properties);
        this.type = type;
    }

    /**
     * Unlike vanilla's spawn egg, this never sets the mob of a spawner it is used on.
     */
    @Override public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        BlockPos pos = context.m_8083_().m_7494_();
        Mob mob = type.get().m_20615_(level);
        if (mob == null) return InteractionResult.FAIL;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360, 0);
        mob.f_20885_ = mob.m_146908_(); mob.f_20883_ = mob.m_146908_();
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        if (!context.player().m_7500_()) context.player().m_21120_(context.hand()).m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
