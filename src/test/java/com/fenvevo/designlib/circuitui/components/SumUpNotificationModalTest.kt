/*
 * Shows a notification modal subclass in a real FragmentActivity and checks what its layout shows
 * and what its buttons do. ReaderModal fills in the abstract content and records each button
 * action in the test's actions list. activity() applies the circuit UI theme before the activity
 * is created. show() attaches the modal through the fragment manager and idles the main looper so
 * the pending transaction runs and the view exists. Clicking a button runs its listener and then
 * dismisses the modal, which the tests check through isAdded.
 */
package com.fenvevo.designlib.circuitui.components

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notification modal shown from a FragmentActivity under the circuit UI theme. */
@RunWith(RobolectricTestRunner::class)
class SumUpNotificationModalTest {
    /**
     * Shared with each ReaderModal, so a test can see which listener ran and how often.
     */
    private val actions = mutableListOf<String>()

    /** The app's side of the modal: the abstract members it fills in. */
    class ReaderModal(
        override val notificationModalType: SumUpNotificationModalType,
        override val descriptionText: String?,
        private val actions: MutableList<String>,
    ) : SumUpNotificationModal() {
        override val imageDrawable: Drawable = ColorDrawable(0xFF3063E9.toInt())
        override val titleText = "Card reader disconnected"
        // These reach the buttons sentence-cased, which is why the first test expects Reconnect
        // and Cancel.
        override val primaryButtonText = "RECONNECT"
        override val secondaryButtonText = "cancel"
        override val primaryButtonAction = SumUpNotificationModalActionListener { actions += "primary" }
        override val secondaryButtonAction = SumUpNotificationModalActionListener { actions += "secondary" }
    }

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, since a theme set after
        // the views exist does not restyle them.
        controller.get().setTheme(R.style.Theme_Fenvevo_CircuitUi)
        return controller.setup().get()
    }

    private fun show(modal: SumUpNotificationModal): View {
        val activity = activity()
        modal.show(activity.supportFragmentManager, "modal")
        // show() commits asynchronously, so the looper is idled before requireView, which throws
        // while there is no view.
        shadowOf(Looper.getMainLooper()).idle()
        return modal.requireView()
    }

    @Test
    fun showsContentAndRunsTheActionBeforeDismissing() {
        val modal = ReaderModal(SumUpNotificationModalType.VERTICAL, "Turn the reader on and try again.", actions)
        val view = show(modal)
        // The vertical type stacks the buttons, so their shared parent is a vertical LinearLayout.
        assertEquals(
            LinearLayout.VERTICAL,
            (view.findViewById<View>(R.id.sumup_notification_modal_positive_button).parent as LinearLayout).orientation,
        )
        assertSame(modal.imageDrawable, view.findViewById<ImageView>(R.id.notification_modal_image).drawable)
        assertEquals("Card reader disconnected", view.findViewById<TextView>(R.id.notification_modal_title).text)
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.notification_modal_description).visibility)
        val primary = view.findViewById<SumUpButton>(R.id.sumup_notification_modal_positive_button)
        val secondary = view.findViewById<SumUpButton>(R.id.sumup_notification_modal_negative_button)
        assertEquals("Reconnect", primary.text.toString())
        assertEquals("Cancel", secondary.text.toString())

        assertTrue(primary.performClick())
        // The dismissal is posted too, so the looper is idled before checking that the modal is
        // gone and that only the primary action ran.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("primary"), actions)
        assertFalse(modal.isAdded)
    }

    @Test
    fun singleActionAndNoDescription() {
        // setSingleActionModal returns the modal itself, so it chains onto the constructor;
        // SECONDARY keeps only the negative button.
        val modal = ReaderModal(SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE, null, actions)
            .setSingleActionModal(SingleActionModal.SECONDARY)
        val view = show(modal)
        // A null description hides the text and clears its bottom margin, and the lone secondary
        // button loses its left margin.
        val description = view.findViewById<TextView>(R.id.notification_modal_description)
        assertEquals(View.GONE, description.visibility)
        assertEquals(0, (description.layoutParams as LinearLayout.LayoutParams).bottomMargin)
        val primary = view.findViewById<SumUpButton>(R.id.sumup_notification_modal_positive_button)
        val secondary = view.findViewById<SumUpButton>(R.id.sumup_notification_modal_negative_button)
        assertEquals(View.GONE, primary.visibility)
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals(0, (secondary.layoutParams as LinearLayout.LayoutParams).leftMargin)

        secondary.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("secondary"), actions)
        assertFalse(modal.isAdded)
    }

    @Test
    fun embedsInAContainerOfTheScreen() {
        val activity = activity()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val modal = ReaderModal(SumUpNotificationModalType.VERTICAL, null, actions)
        // Added with a container id and committed at once, the modal's view has the container
        // itself as its parent.
        activity.supportFragmentManager.beginTransaction().add(container.id, modal).commitNow()
        assertSame(container, modal.requireView().parent)
    }
}
