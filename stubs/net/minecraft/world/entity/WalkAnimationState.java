// Stand-in for Minecraft's WalkAnimationState: the limb swing of a walking entity.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    /** setSpeed */
    public void m_267771_(float value) { speed = value; }
    /** update */
    public void m_267566_(float target, float factor) { speedOld = speed; speed += (Math.min(target, 1.0F) - speed) * factor; position += speed; }
    /** speed */
    public float m_267731_() { return speed; }
    /** speed, at a partial tick */
    public float m_267711_(float partial) { return speedOld + (speed - speedOld) * partial; }
    /** position */
    public float m_267756_() { return position; }
}
