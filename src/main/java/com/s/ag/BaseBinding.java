/*
 * Binds the contactless_payment_fragment_top layout. inflate creates it, adds it to parent if
 * asked, then looks up the cancel box, tap zone container, tap zone text and transaction include
 * in that order. The three includes are wrapped by their own bind methods, while the text view is
 * stored as it is. The root field is private and reached only through getRoot. A null from any
 * lookup stops the search at that view and throws NullPointerException with its resource name.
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

public final class BaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CancelBoxBinding cancelBox;

  @NonNull
  public final TapZoneBinding tapZoneContainer;

  @NonNull
  public final TextView tapZoneText;

  @NonNull
  public final TransactionBinding terminal;

  private BaseBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CancelBoxBinding cancelBox,
      @NonNull TapZoneBinding tapZoneContainer,
      @NonNull TextView tapZoneText,
      @NonNull TransactionBinding terminal) {
    this.rootView = rootView;
    this.cancelBox = cancelBox;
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
  public static BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching; attaching is done just below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.contactless_payment_fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before every lookup, so a break carries the id of whichever view was not
    // found to the code after the block.
    missingId: {
      id = R.id.cancelBox;
      View cancelBox = ViewBindings.findChildViewById(root, id);
      if (cancelBox == null) {
        break missingId;
      }
      CancelBoxBinding banner = CancelBoxBinding.bind(cancelBox);

      id = R.id.tapZoneContainer;
      View tapZoneContainer = ViewBindings.findChildViewById(root, id);
      if (tapZoneContainer == null) {
        break missingId;
      }
      // TapZoneBinding.bind checks the views inside the include.
      TapZoneBinding tapZoneContainerBinding = TapZoneBinding.bind(tapZoneContainer);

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
      TransactionBinding terminal = TransactionBinding.bind(transactionInclude);

      return new BaseBinding((ConstraintLayout) root, banner, tapZoneContainerBinding,
          tapZoneText, terminal);
    }
    // Resolves the id left by the failing step to its resource name for the message; for example,
    // the tap zone text id is named when only that view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
