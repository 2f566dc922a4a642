/*
 * Inflates the contactless payment bottom layout and binds its four required children, three
 * wrapped in nested bindings and one plain TextView, so callers reach every sub-view through typed
 * fields. Any missing child stops inflation with a NullPointerException naming its ID.
 */
package com.s.ag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ContactlessPaymentBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CancelBoxBinding cancelBox;
    @NonNull
    public final TapZoneBinding tapZoneBinding;
    @NonNull
    public final TextView tapZoneText;
    @NonNull
    public final TransactionBinding terminalBinding;

    private ContactlessPaymentBottomBinding(@NonNull ConstraintLayout ctl, @NonNull CancelBoxBinding binding, @NonNull TapZoneBinding containerBinding, @NonNull TextView tv, @NonNull TransactionBinding transactionBinding) {
        this.rootLayout = ctl;
        this.cancelBox = binding;
        this.tapZoneBinding = containerBinding;
        this.tapZoneText = tv;
        this.terminalBinding = transactionBinding;
    }

    @NonNull
    public static ContactlessPaymentBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches directly; when attachToRoot is true the view is added to parent
        // afterwards, so parent must then be non-null.
        View view = layoutInflater.inflate(R.layout.contactless_payment_fragment_bottom, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // i always holds the ID being looked up, so the final exception names the first missing
        // child; lookups go cancelBox, tapZoneContainer, tapZoneText, transactionInclude.
        int i = R.id.cancelBox;
        View childView = ViewBindings.findChildViewById(view, i);
        if (childView != null) {
            // Nested bind calls check their own children and can throw before the later IDs here
            // are tried.
            CancelBoxBinding bind = CancelBoxBinding.bind(childView);
            i = R.id.tapZoneContainer;
            View childView2 = ViewBindings.findChildViewById(view, i);
            if (childView2 != null) {
                TapZoneBinding bind2 = TapZoneBinding.bind(childView2);
                i = R.id.tapZoneText;
                TextView tv = (TextView) ViewBindings.findChildViewById(view, i);
                if (tv != null) {
                    i = R.id.transactionInclude;
                    View childView3 = ViewBindings.findChildViewById(view, i);
                    if (childView3 != null) {
                        TransactionBinding transaction = TransactionBinding.bind(childView3);
                        // The inflated root must be a ConstraintLayout for this cast to succeed.
                        return new ContactlessPaymentBottomBinding((ConstraintLayout) view, bind, bind2, tv, transaction);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
