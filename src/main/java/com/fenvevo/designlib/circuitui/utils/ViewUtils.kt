@file:JvmName("ViewUtils")

package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Converts pixels to scale-independent pixels (sp).
 */
internal fun pxToSp(resources: Resources, px: Float) = px / scaledDensity(resources)

/**
 * Converts density-independent pixels (dp) to pixels (px).
 */
internal fun dpToPx(resources: Resources, dp: Int) = dp * resources.displayMetrics.density

/**
 * Returns the scaled density of the display.
 */
private fun scaledDensity(resources: Resources): Float {
    val scale = resources.displayMetrics.scaledDensity
    // A zero scaled density would make pxToSp divide by zero, so 1 is used instead.
    return if (scale == 0f) 1f else scale
}

/**
 * Obtains a wrapped drawable from the provided drawable resource ID.
 *
 * @param context The context
 * @param drawableRes The resource ID of the drawable
 * @return The wrapped drawable
 */
internal fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable {
    // Fails fast with an IllegalStateException when the resource cannot be resolved.
    val unwrappedDrawable = checkNotNull(AppCompatResources.getDrawable(context, drawableRes)) {
        "Unable to resolve drawable"
    }
    return DrawableCompat.wrap(unwrappedDrawable)
}

/**
 * Creates a Drawable with a color state list based on the provided drawable and color resource ID.
 *
 * @param context The context
 * @param drawable The drawable
 * @param colorResId The resource ID of the color state list
 * @return The drawable with the applied color state list, or null if the input drawable is null
 */
internal fun getDrawableWithColorStateList(
    context: Context,
    drawable: Drawable?,
    @ColorRes colorResId: Int
): Drawable? {
    if (drawable == null) {
        return null
    }
    return applyColorStateListOnDrawable(context, drawable, colorResId)
}

/**
 * Applies a color state list to the provided drawable.
 *
 * @param context The context
 * @param drawable The drawable
 * @param colorResId The resource ID of the color state list
 * @return The drawable with the applied color state list
 */
internal fun applyColorStateListOnDrawable(
    context: Context,
    drawable: Drawable,
    @ColorRes colorResId: Int
): Drawable {
    // Mutating keeps the tint from spreading to other users of the same drawable state.
    val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
    // A null color state list passed to setTintList clears any tint instead of failing.
    val colorStateList: ColorStateList? = AppCompatResources.getColorStateList(context, colorResId)
    DrawableCompat.setTintList(wrappedDrawable, colorStateList)
    return wrappedDrawable
}

internal fun getColorFromAttr(context: Context, @AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    // The return value of resolveAttribute is ignored, so an unresolved attribute yields whatever
    // data the empty TypedValue holds.
    context.theme.resolveAttribute(attrResId, typedValue, true)
    return typedValue.data
}

internal fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attrRes: Int): Float {
    val attrs = intArrayOf(attrRes)
    val ta: TypedArray = context.obtainStyledAttributes(attrs)
    return try {
        // -1 will be the default value
        ta.getDimension(0, -1f)
    } finally {
        // Recycling in finally returns the TypedArray even if getDimension throws.
        ta.recycle()
    }
}
