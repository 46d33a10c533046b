// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import org.joml.Vector3f;

/**
 * Item stacks are not copied here, unlike the game's serializer, which copies the stack.
 */
public final class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(v -> v);
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(v -> v);
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>(v -> v);
    /** ITEM_STACK */
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> f_135033_ = new EntityDataSerializer<>(v -> v);
    /** VECTOR3 */
    public static final EntityDataSerializer<Vector3f> f_268676_ = new EntityDataSerializer<>(Vector3f::new);

    private EntityDataSerializers() { }
}
