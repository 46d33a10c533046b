/*
 * Cancels or trims Forge events that would change the arena. Block breaks, placements, explosion
 * damage and bucket use are blocked inside Arena.protectedPosition. Pistons and mob griefing are
 * blocked anywhere in the arena dimension.
 */
package dev.lannero;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AizenMod.ID)
public final class ArenaProtection {
    @SubscribeEvent
    public static void breakBlock(BlockEvent.BreakEvent e) {
        if (Arena.protectedPosition(e.getLevel(), e.getPos())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void place(BlockEvent.EntityPlaceEvent e) {
        if (Arena.protectedPosition(e.getLevel(), e.getPos())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void explosion(ExplosionEvent.Detonate e) {
        // The explosion still happens; only the protected positions are removed from its list of
        // blocks to destroy.
        e.getAffectedBlocks().removeIf(p -> Arena.protectedPosition(e.getLevel(), p));
    }

    @SubscribeEvent
    public static void piston(PistonEvent.Pre e) {
        // Pistons are blocked across the whole dimension rather than the protected box, since a
        // piston can push blocks into that box from outside it.
        if (e.getLevel() instanceof Level world && world.m_46472_().equals(Arena.DIMENSION)) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void grief(EntityMobGriefingEvent e) {
        if (e.getEntity().m_9236_().m_46472_().equals(Arena.DIMENSION)) {
            e.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void bucket(PlayerInteractEvent.RightClickBlock e) {
        if (Arena.protectedPosition(e.getLevel(), e.getPos())
                && e.getItemStack().m_41720_() instanceof BucketItem) {
            e.setCanceled(true);
        }
    }
}
