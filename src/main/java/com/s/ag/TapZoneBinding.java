/*
 * Binds the tap zone layout's thirteen required child views to typed fields, one field per view
 * ID, plus the root layout. bind looks the children up one by one in a fixed order and builds the
 * binding only when every one is found; the first missing one ends the search with a
 * NullPointerException naming its resource. The fields rootLayout and tapZoneContainer both hold
 * the bound view itself, and getRoot returns the first.
 */
package com.s.ag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class TapZoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout errorBox;
    @NonNull
    public final ConstraintLayout mainRippleBox;
    @NonNull
    public final View readingCircle;
    @NonNull
    public final View readingOutline;
    @NonNull
    public final ConstraintLayout spinnerBox;
    @NonNull
    public final ConstraintLayout successBox;
    @NonNull
    public final TextView successCost;
    /**
     * Private and non-final like tapZoneContainer, so it is held but not exposed to callers.
     */
    @NonNull
    private TextView successInfo;
    @NonNull
    public final LinearLayout successTextContainer;
    @NonNull
    public final View tapPulse;
    @NonNull
    public final ConstraintLayout tapZoneBox;
    @NonNull
    public final View tapZoneCircle;
    @NonNull
    private ConstraintLayout tapZoneContainer;
    @NonNull
    public final View tapZoneOutline;

    /**
     * Several parameter names differ from the fields they fill: tapZoneCircle goes to
     * readingCircle, tapZoneOutline to readingOutline, tapZonePulse to tapPulse, readingCircle to
     * tapZoneCircle, readingOutline to tapZoneOutline and root to tapZoneContainer. bind passes
     * its arguments in this order, so each field holds the view with the matching ID.
     */
    private TapZoneBinding(@NonNull ConstraintLayout ctl, @NonNull ConstraintLayout errorBox, @NonNull ConstraintLayout mainRipple, @NonNull View tapZoneCircle, @NonNull View tapZoneOutline, @NonNull ConstraintLayout spinnerBox, @NonNull ConstraintLayout successBox, @NonNull TextView successCost, @NonNull TextView successInfo, @NonNull LinearLayout successTextContainer, @NonNull View tapZonePulse, @NonNull ConstraintLayout tapZoneBox, @NonNull View readingCircle, @NonNull ConstraintLayout root, @NonNull View readingOutline) {
        this.rootLayout = ctl;
        this.errorBox = errorBox;
        this.mainRippleBox = mainRipple;
        this.readingCircle = tapZoneCircle;
        this.readingOutline = tapZoneOutline;
        this.spinnerBox = spinnerBox;
        this.successBox = successBox;
        this.successCost = successCost;
        this.successInfo = successInfo;
        this.successTextContainer = successTextContainer;
        this.tapPulse = tapZonePulse;
        this.tapZoneBox = tapZoneBox;
        this.tapZoneCircle = readingCircle;
        this.tapZoneContainer = root;
        this.tapZoneOutline = readingOutline;
    }

    @NonNull
    public static TapZoneBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the exception at the end names the first child
        // that was not found.
        int i = R.id.errorBox;
        // findChildViewById searches below the given view; each result is cast to its expected
        // widget type, which throws ClassCastException if the layout uses another type.
        ConstraintLayout errorBox = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (errorBox != null) {
            i = R.id.mainRipple;
            ConstraintLayout mainRipple = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (mainRipple != null) {
                i = R.id.readingCircle;
                View childView = ViewBindings.findChildViewById(view, i);
                if (childView != null) {
                    i = R.id.readingOutline;
                    View childView2 = ViewBindings.findChildViewById(view, i);
                    if (childView2 != null) {
                        i = R.id.spinnerBox;
                        ConstraintLayout spinner = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (spinner != null) {
                            i = R.id.successBox;
                            ConstraintLayout success = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (success != null) {
                                i = R.id.successCost;
                                TextView successCost = (TextView) ViewBindings.findChildViewById(view, i);
                                if (successCost != null) {
                                    i = R.id.successInfo;
                                    TextView successInfo = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (successInfo != null) {
                                        i = R.id.successTextContainer;
                                        LinearLayout txtCtl = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (txtCtl != null) {
                                            i = R.id.tapPulse;
                                            View childView3 = ViewBindings.findChildViewById(view, i);
                                            if (childView3 != null) {
                                                i = R.id.tapZoneBox;
                                                ConstraintLayout tapZoneBox = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (tapZoneBox != null) {
                                                    i = R.id.tapZoneCircle;
                                                    View childView4 = ViewBindings.findChildViewById(view, i);
                                                    if (childView4 != null) {
                                                        // The bound view itself must be a ConstraintLayout;
                                                        // it becomes both rootLayout and tapZoneContainer.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        i = R.id.tapZoneOutline;
                                                        View childView5 = ViewBindings.findChildViewById(view, i);
                                                        if (childView5 != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // Example: the view found for readingCircle is
                                                            // childView, which is passed in the tapZoneCircle
                                                            // parameter slot and ends up in the readingCircle
                                                            // field.
                                                            return new TapZoneBinding((ConstraintLayout) view, errorBox, mainRipple, childView, childView2, spinner, success, successCost, successInfo, txtCtl, childView3, tapZoneBox, childView4, root, childView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falls through from whichever check failed first; getResourceName turns i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the bound view passed in as ctl.
        return this.rootLayout;
    }
}
