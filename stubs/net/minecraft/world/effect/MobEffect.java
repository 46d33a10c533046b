// Stand-in for Minecraft's MobEffect: a category, a colour and the attribute modifiers it applies.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * Category and colour are dropped here, unlike Minecraft's MobEffect, which keeps and returns
     * them.
     */
    protected MobEffect(MobEffectCategory category, int color) { }

    /** addAttributeModifier */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), this::toString, amount, operation));
        return this;
    }
    /** getAttributeModifiers */
    public Map<Attribute, AttributeModifier> m_19485_() { return modifiers; }
}
