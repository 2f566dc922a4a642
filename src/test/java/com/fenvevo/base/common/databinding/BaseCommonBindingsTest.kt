/*
 * Checks the view bindings in base.common. Each inflate must return a binding whose fields point
 * at the expected views, and bind must fail with the id of the first required view it cannot find.
 * Single-view layouts bind their root as the named view itself.
 */
package com.fenvevo.base.common.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvevo.base.common.R
import com.fenvevo.designlib.circuitui.R as CircuitR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The base-common view bindings inflate their layouts from the base.common R package. */
@RunWith(RobolectricTestRunner::class)
class BaseCommonBindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsInflateTheirLayouts() {
        val close = SumupButtonCloseBinding.inflate(inflater)
        assertSame(close.root, close.btnClose)
        val parent = FrameLayout(context)
        // With attachToRoot true, the inflated root is added to parent, which is what the parent
        // check proves.
        val container = SumupFragmentContainerBinding.inflate(inflater, parent, true)
        assertSame(parent, container.root.parent)
        assertSame(container.root, container.fragmentContainer)
        val transparent = SumupFragmentContainerTransparentBinding.inflate(inflater)
        assertSame(transparent.root, transparent.fragmentContainer)

        // The permission dialog is inflated through a context carrying the CircuitUi theme. Both
        // its button and its title are direct children of the root.
        val themed = LayoutInflater.from(ContextThemeWrapper(context, CircuitR.style.Theme_Fenvevo_CircuitUi))
        val permission = SumupAlertDialogPermissionExplanationBinding.inflate(themed)
        assertSame(permission.root, permission.continueButton.parent)
        assertSame(permission.root, permission.titlePermissionExplanation.parent)
    }

    @Test
    fun missingViewIsNamedInTheError() {
        // The root holds the image, title and message ids but no continue_button. bind therefore
        // throws NullPointerException naming the full resource name of that id, built from the app
        // package.
        val root = LinearLayout(context).apply {
            addView(ImageView(context).apply { id = R.id.image_permission_explanation })
            addView(TextView(context).apply { id = R.id.title_permission_explanation })
            addView(TextView(context).apply { id = R.id.message_permission_explanation })
        }
        val error = assertThrows(NullPointerException::class.java) {
            SumupAlertDialogPermissionExplanationBinding.bind(root)
        }
        assertEquals("Missing required view with ID: ${context.packageName}:id/continue_button", error.message)
    }
}
