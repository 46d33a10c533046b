// Stand-in for Minecraft's AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    /**
     * A modifier with an id already present replaces the old one here, while Minecraft's
     * addTransientModifier throws.
     */
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }

    /** setBaseValue */
    public void m_22100_(double value) { base = value; }
    /** getBaseValue */
    public double m_22115_() { return base; }
    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    /** removeModifier */
    public void m_22120_(UUID id) { modifiers.remove(id); }
    /** getValue: additions, then base multipliers, then total multipliers */
    public double m_22135_() {
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) value += m.amount();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1 + m.amount();
        return attribute.m_6740_(result);
    }
}
