// Stand-in for Mojang's Axis: a rotation about a fixed axis.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);

    /** rotation, in radians */
    Quaternionf m_252961_(float rad);

    /** rotationDegrees */
    default Quaternionf m_252977_(float deg) { return m_252961_((float) Math.toRadians(deg)); }
}
