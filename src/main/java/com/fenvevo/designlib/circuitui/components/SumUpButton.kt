/*
 * All styled attributes are read once in init and the resolved type is stored. The type's
 * background and text color are applied only after the attribute array is recycled.
 * getTextColorRes gives base-class code the same color.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex

/**
 * The design-library button. Its type, size and extra-options chevron come from the
 * `sumupButtonType`, `sumupButtonSize` and `sumupButtonWithExtraOptions` attributes.
 */
class SumUpButton(
    context: Context,
    attrs: AttributeSet,
) : SumUpButtonBase(context, attrs) {

    private val buttonType: SumUpButtonType

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SumUpButton)
        try {
            // When the attribute is unset the index is 0, so getButtonTypeFromIndex decides what
            // an unset type means.
            buttonType = getButtonTypeFromIndex(
                typedArray.getInt(R.styleable.SumUpButton_sumupButtonType, 0),
            )
            // The attribute value is used directly as a ButtonSize ordinal, so the enum order must
            // match the attribute's values; a number out of range throws
            // ArrayIndexOutOfBoundsException.
            size = ButtonSize.values()[typedArray.getInt(R.styleable.SumUpButton_sumupButtonSize, 0)]
            setWithExtraOptions(
                typedArray.getBoolean(R.styleable.SumUpButton_sumupButtonWithExtraOptions, false),
            )
        } finally {
            // The recycle call sits in finally so the TypedArray is released even when a lookup
            // throws.
            typedArray.recycle()
        }
        updateBackground(buttonType.backgroundDrawableRes)
        updateTextColor(buttonType.textColorRes)
    }

    override fun getTextColorRes(): Int = buttonType.textColorRes
}
