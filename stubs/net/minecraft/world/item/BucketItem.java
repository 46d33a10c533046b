// Stand-in for Minecraft's BucketItem: a water bucket empties its water on the clicked block's top.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

public class BucketItem extends Item {
    public BucketItem(Properties properties) { super(properties.m_41487_(1)); }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        context.m_43725_().m_7731_(context.m_8083_().m_7494_(), Blocks.WATER.m_49966_(), 3);
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
