// Stand-in for Minecraft's BlockBehaviour: a block's properties (hardness and blast resistance).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime, explosionResistance;

        public static Properties of() { return new Properties(); }
        /**
         * Copies only hardness and blast resistance, whereas the game copies every property.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.destroyTime = block.properties.destroyTime;
            p.explosionResistance = block.properties.explosionResistance;
            return p;
        }
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }
    }
}
