// Stand-in for Minecraft's Blocks: the ground, water, the pistons' and the blocks the mod builds with (named by their fields).
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block GRASS_BLOCK = new Block("grass_block", true);
    public static final Block WATER = new Block("water", false);
    public static final Block f_50080_ = new Block("f_50080_", true);
    public static final Block f_50723_ = new Block("f_50723_", true);
    public static final Block f_50734_ = new Block("f_50734_", true);
    public static final Block f_50472_ = new Block("f_50472_", true);
    public static final Block f_152498_ = new Block("f_152498_", true);
    public static final Block f_50386_ = new Block("f_50386_", true);
    public static final Block f_50283_ = new Block("f_50283_", true);
    public static final Block f_50729_ = new Block("f_50729_", true);

    private Blocks() { }

    /** The block named in a console verb: its field name or plain name. */
    public static Block byName(String name) {
        try { return (Block) Blocks.class.getField(name).get(null); } catch (ReflectiveOperationException e) { return null; }
    }
}
