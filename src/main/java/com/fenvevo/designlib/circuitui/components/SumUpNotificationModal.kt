/*
 * Base dialog that shows a notification modal whose layout variant, texts, image and button
 * actions are supplied by subclasses through abstract properties. onCreateView picks one of four
 * layouts from notificationModalType and inflates it. onViewCreated then binds the views, fills in
 * the text and image, and wires each button to run its listener and dismiss. It also hides
 * whichever button setSingleActionModal did not select, so that setter only has an effect when it
 * is called before onViewCreated runs.
 */
package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType

/**
 * View Class for Sumup Notification Modal.
 *
 * Provide all the modal functionality, like button and the behaviour
 * Handle the clicks for each View
 */
abstract class SumUpNotificationModal : DialogFragment() {

    /**
     * Bound in onViewCreated, so reading any of these views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton

    /**
     * Null leaves both buttons with the visibility and margins their inflated layout gives them.
     */
    private var singleActionModal: SingleActionModal? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The when has no else, so a new SumUpNotificationModalType value will not compile until
        // it is mapped to a layout here.
        val layout = when (notificationModalType) {
            SumUpNotificationModalType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            SumUpNotificationModalType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_horizontal_destructive
            SumUpNotificationModalType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }

        // With a transparent window background, only what the inflated layout draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window feature has to be requested before the window's content is set, which is why
        // this runs here before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)

        imageDrawable?.let { image.setImageDrawable(it) }
        title.text = titleText
        descriptionText?.let {
            description.text = it
        } ?: run {
            // The cast requires the description's parent to be a LinearLayout in every layout
            // variant, or it throws ClassCastException.
            val params = description.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            description.layoutParams = params
            description.visibility = View.GONE
        }
        primaryButton.text = primaryButtonText
        secondaryButton.text = secondaryButtonText

        // Each click runs the subclass listener first and then closes the dialog, so neither
        // button can leave the modal open.
        primaryButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    primaryButtonAction.onAction()
                    dismiss()
                }
            },
        )

        secondaryButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    secondaryButtonAction.onAction()
                    dismiss()
                }
            },
        )

        // Only the button that matches the value stays visible, with its margins zeroed. For
        // example, SECONDARY sets the primary button to GONE and the secondary to VISIBLE.
        singleActionModal?.apply {
            if (this == SingleActionModal.PRIMARY) {
                val params = primaryButton.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                primaryButton.layoutParams = params
                primaryButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.GONE
            }
            if (this == SingleActionModal.SECONDARY) {
                val params = secondaryButton.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                secondaryButton.layoutParams = params
                secondaryButton.visibility = View.VISIBLE
            } else {
                secondaryButton.visibility = View.GONE
            }
        }
    }

    /**
     * Check which button it will be displayed on the modal view
     */
    fun setSingleActionModal(singleAction: SingleActionModal): SumUpNotificationModal {
        // Returns this so the call can be chained.
        singleActionModal = singleAction
        return this
    }

    /**
     * It handles all the types of Modal that can be shown. (HORIZONTAL, VERTICAL, HORIZONTAL_DESTRUCTIVE,
     * VERTICAL_DESTRUCTIVE)
     */
    abstract val notificationModalType: SumUpNotificationModalType

    /**
     * For input to displayed as drawable.
     */
    abstract val imageDrawable: Drawable?

    /**
     * For input to displayed on modal view as title.
     */
    abstract val titleText: String

    /**
     * For input to displayed on modal view as description.
     */
    abstract val descriptionText: String?

    /**
     * Text shown on the primary button.
     */
    abstract val primaryButtonText: String

    /**
     * Text shown on the secondary button.
     */
    abstract val secondaryButtonText: String

    /**
     * It handles the primary button actions.
     */
    abstract val primaryButtonAction: SumUpNotificationModalActionListener

    /**
     * It handles the secondary button actions.
     */
    abstract val secondaryButtonAction: SumUpNotificationModalActionListener
}
