package com.alrolio.nativecomponents.scaleview.gestures.scale.types;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The getters of SaneScaleType that its implementations write as functions and its callers read
 * as properties; declared in Java so that Kotlin accepts both.
 */
public abstract class SaneScaleTypeBase extends ScalingUtils.AbstractScaleType {
    public abstract float getScale();

    public abstract SaneScaleType getZoomedScaleType();

    public abstract SaneScaleType getAlignedScaleType();
}
