// Stand-in for Minecraft's RenderStateShard: named pieces of render state (no GL here).
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    /** name */
    protected final String f_110133_;
    /** setup and clear would set GL state; there is no GL here, so only the name is kept. */
    public RenderStateShard(String name, Runnable setup, Runnable clear) { f_110133_ = name; }

    @Override public String toString() { return f_110133_; }

    /** POSITION_COLOR_SHADER */
    protected static final ShaderStateShard f_173104_ = new ShaderStateShard("position_color_shader");
    /** LIGHTNING_TRANSPARENCY, TRANSLUCENT_TRANSPARENCY */
    protected static final TransparencyStateShard f_110136_ = new TransparencyStateShard("lightning_transparency"),
            f_110139_ = new TransparencyStateShard("translucent_transparency");
    /** NO_CULL */
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull");
    /** LEQUAL_DEPTH_TEST */
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("lequal_depth_test");
    /** COLOR_DEPTH_WRITE, COLOR_WRITE */
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard("color_depth_write"),
            f_110115_ = new WriteMaskStateShard("color_write");

    protected static class ShaderStateShard extends RenderStateShard { ShaderStateShard(String n) { super(n, () -> { }, () -> { }); } }
    protected static class TransparencyStateShard extends RenderStateShard { TransparencyStateShard(String n) { super(n, () -> { }, () -> { }); } }
    protected static class CullStateShard extends RenderStateShard { CullStateShard(String n) { super(n, () -> { }, () -> { }); } }
    protected static class DepthTestStateShard extends RenderStateShard { DepthTestStateShard(String n) { super(n, () -> { }, () -> { }); } }
    protected static class WriteMaskStateShard extends RenderStateShard { WriteMaskStateShard(String n) { super(n, () -> { }, () -> { }); } }
}
