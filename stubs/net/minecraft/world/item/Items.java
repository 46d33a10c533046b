// Stand-in for Minecraft's Items: the vanilla items the mod and the creative tabs use.
package net.minecraft.world.item;

public final class Items {
    /** CHEST */
    public static final Item f_42009_ = new Item(new Item.Properties());
    /** WATER_BUCKET */
    public static final Item f_42447_ = new BucketItem(new Item.Properties());

    private Items() { }
}
