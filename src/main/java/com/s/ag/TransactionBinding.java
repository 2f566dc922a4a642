/*
 * Binds views inside an already inflated transaction include rather than inflating anything. bind
 * receives the include's root view; callers such as BaseBinding pass the view they found under
 * R.id.transactionInclude. It looks up the amex, amount, bottom cancel, mastercard, total and visa
 * views in turn. The root itself serves as both rootView and transactionInclude. The first missing
 * child throws NullPointerException naming its resource, and that exception passes unchanged
 * through the caller's inflate.
 */
package com.s.ag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class TransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView amexImageView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  private LinearLayout bottomCancel;

  @NonNull
  private ImageView mastercardImageView;

  @NonNull
  private TextView totalTextView;

  @NonNull
  private ConstraintLayout transactionInclude;

  @NonNull
  private ImageView visaImageView;

  private TransactionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView amexImageView,
      @NonNull TextView amountTextView,
      @NonNull LinearLayout bottomCancel,
      @NonNull ImageView mastercardImageView,
      @NonNull TextView totalTextView,
      @NonNull ConstraintLayout transactionInclude,
      @NonNull ImageView visaImageView) {
    this.rootView = rootView;
    this.amexImageView = amexImageView;
    this.amountTextView = amountTextView;
    this.bottomCancel = bottomCancel;
    this.mastercardImageView = mastercardImageView;
    this.totalTextView = totalTextView;
    this.transactionInclude = transactionInclude;
    this.visaImageView = visaImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it identifies the absent view; for
    // example, it holds R.id.bottomCancel when only that child is missing.
    int id;
    missingId: {
      id = R.id.amexImageView;
      ImageView amexImageView = ViewBindings.findChildViewById(rootView, id);
      if (amexImageView == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bottomCancel;
      LinearLayout bottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomCancel == null) {
        break missingId;
      }

      id = R.id.mastercardImageView;
      ImageView mastercardImageView = ViewBindings.findChildViewById(rootView, id);
      if (mastercardImageView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Not a lookup: the view passed in is itself the include, so it is cast rather than searched
      // for, and the cast throws ClassCastException if that view is not a ConstraintLayout.
      ConstraintLayout transactionInclude = (ConstraintLayout) rootView;

      id = R.id.visaImageView;
      ImageView visaImageView = ViewBindings.findChildViewById(rootView, id);
      if (visaImageView == null) {
        break missingId;
      }

      // The same object is passed twice, once as the root that getRoot returns and once as
      // transactionInclude.
      return new TransactionBinding(transactionInclude, amexImageView, amountTextView, bottomCancel,
          mastercardImageView, totalTextView, transactionInclude, visaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
