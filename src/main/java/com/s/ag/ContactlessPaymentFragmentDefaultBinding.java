/*
 * Binds the contactless_payment_fragment_default layout. inflate builds the root against parent
 * and attaches it only when asked. It then checks thirteen child ids one after another, storing
 * each found view as its declared type. The cancel box and transaction includes are the exceptions
 * and go through their own bind methods. A missing view ends the search at once and throws
 * NullPointerException with its resource name, so a returned binding has every field set.
 */
package com.s.ag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ContactlessPaymentFragmentDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CancelBoxBinding cancelBox;

  @NonNull
  public final ConstraintLayout errorBox;

  @NonNull
  public final View ignoredForDefault;

  @NonNull
  public final ConstraintLayout mainRipple;

  @NonNull
  public final ConstraintLayout successBox;

  @NonNull
  public final TextView successCost;

  @NonNull
  private TextView successInfo;

  @NonNull
  public final LinearLayout successTextContainer;

  @NonNull
  public final View tapPulse;

  @NonNull
  public final ConstraintLayout tapZoneBox;

  @NonNull
  public final ConstraintLayout tapZoneContainer;

  @NonNull
  public final TextView tapZoneText;

  @NonNull
  public final TransactionBinding terminal;

  /**
   * Private, so instances come only from inflate, which passes views it has already checked to be
   * non-null.
   */
  private ContactlessPaymentFragmentDefaultBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CancelBoxBinding cancelBox,
      @NonNull ConstraintLayout errorBox,
      @NonNull View ignoredForDefault,
      @NonNull ConstraintLayout mainRipple,
      @NonNull ConstraintLayout successBox,
      @NonNull TextView successCost,
      @NonNull TextView successInfo,
      @NonNull LinearLayout successTextContainer,
      @NonNull View tapPulse,
      @NonNull ConstraintLayout tapZoneBox,
      @NonNull ConstraintLayout tapZoneContainer,
      @NonNull TextView tapZoneText,
      @NonNull TransactionBinding terminal) {
    this.rootView = rootView;
    this.cancelBox = cancelBox;
    this.errorBox = errorBox;
    this.ignoredForDefault = ignoredForDefault;
    this.mainRipple = mainRipple;
    this.successBox = successBox;
    this.successCost = successCost;
    this.successInfo = successInfo;
    this.successTextContainer = successTextContainer;
    this.tapPulse = tapPulse;
    this.tapZoneBox = tapZoneBox;
    this.tapZoneContainer = tapZoneContainer;
    this.tapZoneText = tapZoneText;
    this.terminal = terminal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlessPaymentFragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params while false defers attaching; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.contactless_payment_fragment_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is updated before every lookup so that after a break it names the view that was not
    // found. For example, a layout lacking successCost passes the first five checks and breaks
    // with id equal to R.id.successCost, and the message below names that resource.
    missingId: {
      id = R.id.cancelBox;
      View cancelBox = ViewBindings.findChildViewById(root, id);
      if (cancelBox == null) {
        break missingId;
      }
      CancelBoxBinding banner = CancelBoxBinding.bind(cancelBox);

      id = R.id.errorBox;
      // findChildViewById returns its generic type, so the cast to ConstraintLayout happens at
      // this assignment; a view of another class under this id throws ClassCastException rather
      // than the missing-view exception.
      ConstraintLayout errorBox = ViewBindings.findChildViewById(root, id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.ignoredForDefault;
      View ignoredForDefault = ViewBindings.findChildViewById(root, id);
      if (ignoredForDefault == null) {
        break missingId;
      }

      id = R.id.mainRipple;
      ConstraintLayout mainRipple = ViewBindings.findChildViewById(root, id);
      if (mainRipple == null) {
        break missingId;
      }

      id = R.id.successBox;
      ConstraintLayout successBox = ViewBindings.findChildViewById(root, id);
      if (successBox == null) {
        break missingId;
      }

      id = R.id.successCost;
      TextView successCost = ViewBindings.findChildViewById(root, id);
      if (successCost == null) {
        break missingId;
      }

      id = R.id.successInfo;
      TextView successInfo = ViewBindings.findChildViewById(root, id);
      if (successInfo == null) {
        break missingId;
      }

      id = R.id.successTextContainer;
      LinearLayout successTextContainer = ViewBindings.findChildViewById(root, id);
      if (successTextContainer == null) {
        break missingId;
      }

      id = R.id.tapPulse;
      View tapPulse = ViewBindings.findChildViewById(root, id);
      if (tapPulse == null) {
        break missingId;
      }

      id = R.id.tapZoneBox;
      ConstraintLayout tapZoneBox = ViewBindings.findChildViewById(root, id);
      if (tapZoneBox == null) {
        break missingId;
      }

      id = R.id.tapZoneContainer;
      // Unlike in BaseBinding, this container is kept as a plain ConstraintLayout rather than
      // wrapped in a binding of its own.
      ConstraintLayout tapZoneContainer = ViewBindings.findChildViewById(root, id);
      if (tapZoneContainer == null) {
        break missingId;
      }

      id = R.id.tapZoneText;
      TextView tapZoneText = ViewBindings.findChildViewById(root, id);
      if (tapZoneText == null) {
        break missingId;
      }

      id = R.id.transactionInclude;
      View transactionInclude = ViewBindings.findChildViewById(root, id);
      if (transactionInclude == null) {
        break missingId;
      }
      // A missing child inside the include makes TransactionBinding.bind throw its own
      // NullPointerException, naming the inner id, which passes straight out of this method.
      TransactionBinding terminal = TransactionBinding.bind(transactionInclude);

      // root is cast to ConstraintLayout here, so the layout's top view must be one; otherwise
      // ClassCastException is thrown after all thirteen lookups have passed.
      return new ContactlessPaymentFragmentDefaultBinding((ConstraintLayout) root, banner, errorBox,
          ignoredForDefault, mainRipple, successBox, successCost, successInfo, successTextContainer,
          tapPulse, tapZoneBox, tapZoneContainer, tapZoneText, terminal);
    }
    // getResourceName turns the numeric id kept from the failing step into a readable resource
    // name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
