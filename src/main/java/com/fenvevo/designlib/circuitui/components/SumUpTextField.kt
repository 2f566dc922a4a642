package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of a design-library text input.
 */
class SumUpTextField(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs)
