// Stand-in for Minecraft's Player: game mode, held item, item cooldowns and messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** The game mode, kept in step with the server's. */
    protected GameType gameMode = GameType.SURVIVAL;

    public Player(Level level, String name) { super(EntityType.f_20532_, level); this.name = name; }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1); }
    /** The player's name. */
    public String name() { return name; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /** isCreative, isSpectator */
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public GameType gameMode() { return gameMode; }
    /** A client copy takes on the server player's game mode too. */
    @Override public void follow(Entity server) { super.follow(server); gameMode = ((Player) server).gameMode; }
    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }
    /** canHarmPlayer: no teams in the stand-in */
    public boolean m_7099_(Player other) { return true; }
    /** displayClientMessage: chat, or the action bar */
    public void m_5661_(Component message, boolean actionBar) { }
    /** tick: cooldowns count down and worn armour ticks (Forge's onArmorTick) */
    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack worn = m_6844_(slot);
            if (worn.m_41720_() instanceof ArmorItem armor) armor.onArmorTick(worn, m_9236_(), this);
        }
    }
}
