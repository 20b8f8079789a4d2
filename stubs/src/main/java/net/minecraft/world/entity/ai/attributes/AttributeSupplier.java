// Stand-in for Minecraft's AttributeSupplier: only what moonsp calls, plus the host's reads.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    /** The base value given to the builder; like the game, an attribute the entity lacks is an error. */
    public double getValue(Attribute a) {
        Double v = values.get(a);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return v;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        /** add */
        public Builder m_22268_(Attribute a, double value) {
            values.put(a, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
