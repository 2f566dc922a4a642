package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.getDrawable
import com.fenvevo.designlib.circuitui.utils.obtainDimenAttributeValueInPx
import com.fenvevo.designlib.circuitui.utils.pxToSp
import java.util.Locale

/**
 * Base class for SumUp button to be inherited and customized for each type of button.
 */
abstract class SumUpButtonBase : MaterialButton {

    private var isWithExtraOptions = false

    protected open var size: ButtonSize = ButtonSize.GIGA
        set(value) {
            field = value
            // Changing the size also resets the horizontal padding, so both always come from the
            // same enum value.
            setPadding(context.getDimensionAsInt(value.margin))
        }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {

        // Apply fixed attributes programmatically
        isAllCaps = false
        isClickable = true
        isFocusable = true
        maxLines = 1

        // This length check runs only on the text set at construction; text set later is not
        // checked, and overlong text is only logged, never cut.
        if (text.length > TEXT_MAX_LENGTH) {
            Log.e("Button text cannot exceed $TEXT_MAX_LENGTH characters")
        }

        obtainDimenAttributeValueInPx(context, R.attr.sumupButtonTextSize)
            .also {
                // The attribute comes back in pixels while textSize takes sp, so it is converted
                // back to keep the theme value from being scaled twice.
                textSize = pxToSp(resources = resources, px = it)
            }

        typeface = Typeface.DEFAULT_BOLD

        obtainDimenAttributeValueInPx(context, R.attr.sumupButtonMaxWidth)
            .also {
                maxWidth = it.toInt()
            }

        setButtonMinWidth(context.getDimensionAsInt(R.dimen.button_min_width))

        // Removing the state list animator drops the Material elevation change on press.
        stateListAnimator = null
        gravity = Gravity.CENTER
    }

    /**
     * Lets you set up that this button has an extra options icon at its right.
     */
    protected fun setWithExtraOptions(isWithExtraOptions: Boolean) {
        // The flag is stored before the icon update because setIconGravity checks it.
        this.isWithExtraOptions = isWithExtraOptions
        if (isWithExtraOptions) updateExtraOptionIcon()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val fixedStringFromText = text.toString()
            .let { currentText ->
                if (currentText.uppercase(Locale.getDefault()) == currentText) {
                    currentText.lowercase(Locale.getDefault())
                } else {
                    currentText
                }
            }
        val uppercaseFirstLetterText = fixedStringFromText.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        super.setText(uppercaseFirstLetterText, type)
    }

    @Suppress("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height comes from the theme attribute for the current size and is forced with
        // EXACTLY, so the height given in the layout is ignored.
        val heightAttr = when (size) {
            ButtonSize.GIGA -> R.attr.sumupButtonHeightGiga
            ButtonSize.KILO -> R.attr.sumupButtonHeightKilo
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                obtainDimenAttributeValueInPx(context, heightAttr)
                    .toInt(),
                MeasureSpec.EXACTLY,
            ),
        )

        // This runs on every measure pass, so the icon padding and tint are reapplied each time
        // and override any tint set from outside.
        updateIconConfiguration(colorRes = getTextColorRes())
    }

    /**
     * Set which direction of the icon to be displayed in the button.
     * Kilo sized buttons cannot show an icon, and an icon at the end of the button
     * is only allowed for the extra options chevron.
     *
     * @param iconGravity the gravity of the icon in the button
     */
    override fun setIconGravity(iconGravity: Int) {
        // Kilo buttons reject any gravity, and the end gravities are accepted only once extra
        // options is on; rejected calls are logged and leave the old gravity.
        if (size == ButtonSize.KILO) {
            Log.e("Cannot use icon for buttons with Kilo size")
            return
        }
        // updateExtraOptionIcon sets ICON_GRAVITY_END through this override, so isWithExtraOptions
        // must already be true when it is called.
        if (iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_TEXT_END) {
            if (!isWithExtraOptions) {
                Log.e(
                    "Cannot use an icon at the right of a button. " +
                        "If you want to show a chevron for more options use the `sumupButtonWithExtraOptions` attribute.",
                )
                return
            }
        }

        super.setIconGravity(iconGravity)
    }

    /**
     * Configure the padding for the left and right of the button centered content
     *
     * @param padding set the value you want for the margin of the content
     */
    protected fun setPadding(padding: Int) {
        setPadding(padding, 0, padding, 0)
    }

    /**
     * Sets the minimum width of the button
     *
     * @param width minimum width of the button
     */
    protected fun setButtonMinWidth(width: Int) {
        minWidth = width
        // minWidth sets the TextView limit and minimumWidth sets the View limit; both are set so
        // neither one can hold a smaller width.
        minimumWidth = width
    }

    /**
     * Change the color of the text to the desired value
     * @param colorRes is the new color resource to update
     */
    protected fun updateTextColor(@ColorRes colorRes: Int) {
        this.setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }

    /**
     * When you have an icon, the button needs an extra space for the margin between
     * the text and the icon
     * @param colorRes is the new color resource to update
     */
    protected fun updateIconConfiguration(@ColorRes colorRes: Int) {
        iconPadding = context.getDimensionAsInt(R.dimen.button_icon_text_margin_giga)
        updateIconColor(colorRes)
    }

    /**
     * Change the color of the icon in the button
     * @param colorRes is the new color resource to update
     */
    protected fun updateIconColor(@ColorRes colorRes: Int) {
        // With extra options the chevron is tinted from getTextColorRes, and colorRes is not used.
        if (isWithExtraOptions) {
            updateExtraOptionIcon()
        } else {
            iconTint = AppCompatResources.getColorStateList(context, colorRes)
        }
    }

    /**
     * Change the color of the background of the button
     * @param drawableRes is the new drawable resource to update
     */
    protected fun updateBackground(@DrawableRes drawableRes: Int) {
        this.background = getDrawable(context, drawableRes)
    }

    abstract fun getTextColorRes(): Int

    /**
     * sizes that have each of the available buttons in the app
     */
    enum class ButtonSize(@DimenRes val margin: Int) {
        GIGA(R.dimen.button_margin_giga),
        KILO(R.dimen.button_margin_kilo),
    }

    /**
     * Change the icon of the button when using extra options to show more info
     */
    private fun updateExtraOptionIcon() {
        this.icon = getDrawable(context, R.drawable.sumup_ic_chevron_down_24)
        iconTint = AppCompatResources.getColorStateList(context, getTextColorRes())
        iconGravity = ICON_GRAVITY_END
    }

    companion object {
        /**
         * Limit for the construction-time warning only.
         */
        private const val TEXT_MAX_LENGTH = 20
    }
}
