/*
 * Forge event handlers for the boss feature: an operator command that makes the nearest eligible
 * LanneRo start a technique, a spawn rule for the wandering entity, per-tick arena updates, a
 * right-click exit block inside the arena, and a session reset when the server stops. The handlers
 * keep no state of their own and hand each event to Arena, BossConfig or the boss.
 */
package dev.lannero;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lannero")
public final class WorldEvents {
    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        // The command accepts any number from 0 to 99, but only five of those numbers map to
        // techniques.
        event.getDispatcher().register(Commands.m_82127_("aizen").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("cast").then(Commands.m_82129_("hado", IntegerArgumentType.integer(0, 99))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            int number = IntegerArgumentType.getInteger(context, "hado");
                            // Hadō numbers map to boss technique ids as 63 to 2, 90 to 1, 91 to 3,
                            // 99 to 4 and 0 to 0, so /aizen cast 91 starts technique 3. Any other
                            // number yields -1 and the usage hint.
                            int technique = switch (number) {
                                case 63 -> 2; case 90 -> 1; case 91 -> 3; case 99 -> 4; case 0 -> 0; default -> -1;
                            };
                            if (technique < 0) {
                                context.getSource().m_81352_(Component.m_237113_("Hadō: 63, 90, 91, 99; Kyōka Suigetsu: 0"));
                                return 0;
                            }
                            // Candidates are bosses within 64 blocks of the player's box that pass
                            // m_6084_ and are not ambushing. The closest one by squared distance
                            // is chosen.
                            List<LanneRo> bosses = player.m_284548_().m_6443_(LanneRo.class,
                                    player.m_20191_().m_82400_(64.0), boss -> boss.m_6084_() && !boss.isAmbushing());
                            Optional<LanneRo> nearest = bosses.stream().min(Comparator.comparingDouble(player::m_20280_));
                            if (nearest.isEmpty()) {
                                context.getSource().m_81352_(Component.m_237115_("command.lannero.no_boss"));
                                return 0;
                            }
                            nearest.get().startTechnique(technique, player);
                            // The command returns 1 on success and 0 on either failure path above.
                            return 1;
                        }))));
    }

    /**
     * Replaces the spawn rule for WANDERING. A spawn needs the config flag, the f_46428_
     * dimension, a height at or above m_5736_, a one-in-four roll and the standard monster check.
     * Short-circuiting skips the roll and the monster check once an earlier test fails.
     */
    public static void placements(SpawnPlacementRegisterEvent event) {
        event.register(AizenMod.WANDERING.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, reason, pos, random) -> BossConfig.WORLD_SPAWNS.get()
                && level.m_6018_().m_46472_().equals(Level.f_46428_)
                && pos.m_123342_() >= level.m_5736_() && random.m_188503_(4) == 0
                && Monster.m_219013_(type, level, reason, pos, random),
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {
        // Arena.tick runs once per tick, in the END phase, and only for the arena's server level.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level
                && level.m_46472_().equals(Arena.DIMENSION)) {
            Arena.tick(level);
        }
    }

    @SubscribeEvent
    public static void exit(PlayerInteractEvent.RightClickBlock event) {
        // Only a server player right-clicking the EXIT position in the arena dimension leaves the
        // arena. Cancelling the event with SUCCESS stops the block's normal interaction.
        if (event.getLevel().m_46472_().equals(Arena.DIMENSION) && event.getPos().equals(Arena.EXIT)
                && event.getEntity() instanceof ServerPlayer p) {
            Arena.leave(p);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Clears Arena's session once the server has stopped.
     */
    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) { Arena.resetSession(); }
}
