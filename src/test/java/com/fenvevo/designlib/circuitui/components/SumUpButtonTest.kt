/*
 * Checks the circuit UI button, built in code from an attribute set under the circuit UI theme.
 * button() turns (attribute, value) pairs into a Robolectric attribute set, so each test picks the
 * type, size or extra options the way a layout would. measuredHeight measures with an unspecified
 * spec to get the height the button asks for itself.
 */
package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import com.fenvevo.designlib.circuitui.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SumUpButton under the circuit UI theme: text casing, size from the theme, icon rules. */
@RunWith(RobolectricTestRunner::class)
class SumUpButtonTest {
    /**
     * Wrapping the application in the circuit UI theme lets the button resolve its themed sizes
     * and colours.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Fenvevo_CircuitUi)

    private fun button(vararg attrs: Pair<Int, String>): SumUpButton {
        val builder = Robolectric.buildAttributeSet()
        attrs.forEach { builder.addAttribute(it.first, it.second) }
        return SumUpButton(context, builder.build())
    }

    private fun measuredHeight(button: SumUpButton): Int {
        val any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        button.measure(any, any)
        return button.measuredHeight
    }

    @Test
    fun textIsSentenceCased() {
        val button = button()
        // Setting text sentence-cases it: all caps becomes Pay now and a lowercase first letter is
        // raised. Text that already mixes cases is left as it is.
        button.text = "PAY NOW"
        assertEquals("Pay now", button.text.toString())
        button.text = "retry"
        assertEquals("Retry", button.text.toString())
        button.text = "Send to iPhone"
        assertEquals("Send to iPhone", button.text.toString())
    }

    @Test
    fun sizeAndTypeComeFromAttributesAndTheme() {
        val giga = button(R.attr.sumupButtonType to "secondary")
        // With no size attribute, the button is 48 px tall with 24 px padding and 16 px text.
        // Robolectric's default density and font scale are 1, so these equal the dp and sp values.
        assertEquals(48, measuredHeight(giga))
        assertEquals(24, giga.paddingLeft)
        assertEquals(Color.parseColor("#1A1A1A"), giga.currentTextColor)
        assertEquals(16f, giga.textSize)
        assertEquals(88, giga.minWidth)

        val kilo = button(R.attr.sumupButtonSize to "kilo")
        assertEquals(32, measuredHeight(kilo))
        assertEquals(16, kilo.paddingRight)
        assertEquals(Color.WHITE, kilo.currentTextColor)
    }

    @Test
    fun iconRules() {
        val plain = button()
        // End gravity is not kept on a plain button and falls back to start, while text-start is
        // allowed.
        plain.iconGravity = MaterialButton.ICON_GRAVITY_END
        assertEquals(MaterialButton.ICON_GRAVITY_START, plain.iconGravity)
        plain.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        assertEquals(MaterialButton.ICON_GRAVITY_TEXT_START, plain.iconGravity)
        assertNull(plain.icon)

        val kilo = button(R.attr.sumupButtonSize to "kilo")
        // At the kilo size, even text-start turns into start.
        kilo.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        assertEquals(MaterialButton.ICON_GRAVITY_START, kilo.iconGravity)

        val options = button(R.attr.sumupButtonWithExtraOptions to "true", R.attr.sumupButtonType to "tertiary")
        assertNotNull(options.icon)
        assertEquals(MaterialButton.ICON_GRAVITY_END, options.iconGravity)
        // The measure pass runs before the icon padding is asserted.
        measuredHeight(options)
        assertEquals(8, options.iconPadding)
        assertEquals(Color.parseColor("#3063E9"), options.iconTint!!.defaultColor)
    }
}
