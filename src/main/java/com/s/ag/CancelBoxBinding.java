/*
 * View binding for the cancel box layout: bind treats the given view as the root ConstraintLayout
 * and requires a cancel button child, throwing NullPointerException with the missing ID's resource
 * name otherwise.
 */
package com.s.ag;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class CancelBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Button cancelButton;
    @NonNull
    private ConstraintLayout cancelBoxLayout;

    /**
     * bind passes the same view as both ctl and root, so rootLayout and cancelBoxLayout refer to
     * one layout.
     */
    private CancelBoxBinding(@NonNull ConstraintLayout ctl, @NonNull ConstraintLayout root, @NonNull Button button) {
        this.rootLayout = ctl;
        this.cancelBoxLayout = root;
        this.cancelButton = button;
    }

    @NonNull
    public static CancelBoxBinding bind(@NonNull View view) {
        // The view itself must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        View childView = ViewBindings.findChildViewById(view, R.id.cancelButton);
        if (childView != null) {
            return new CancelBoxBinding((ConstraintLayout) view, root, (Button) childView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cancelButton)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
