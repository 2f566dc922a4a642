/*
 * Turns the activity_simulated_contactless_payment layout into typed view fields. inflate creates
 * the layout and finds the cancel box, the simulate tap button and the transaction include by id.
 * It wraps the two includes with CancelBoxBinding.bind and TransactionBinding.bind and stores them
 * with the root. The first lookup that returns null ends construction with a NullPointerException
 * naming that view's resource.
 */
package com.s.ag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ActivitySimulatedContactlessPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CancelBoxBinding cancelBox;

  @NonNull
  public final Button simulateTapButton;

  @NonNull
  private TransactionBinding terminal;

  private ActivitySimulatedContactlessPaymentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CancelBoxBinding cancelBox,
      @NonNull Button simulateTapButton,
      @NonNull TransactionBinding terminal) {
    this.rootView = rootView;
    this.cancelBox = cancelBox;
    this.simulateTapButton = simulateTapButton;
    this.terminal = terminal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulatedContactlessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is only returned and never added to a
    // view group, so the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.activity_simulated_contactless_payment, null, false);
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the missing view in place
    // for the message below.
    missingId: {
      id = R.id.cancelBox;
      View cancelBox = ViewBindings.findChildViewById(root, id);
      if (cancelBox == null) {
        break missingId;
      }
      CancelBoxBinding banner = CancelBoxBinding.bind(cancelBox);

      id = R.id.simulate_tap_button;
      Button simulateTapButton = ViewBindings.findChildViewById(root, id);
      if (simulateTapButton == null) {
        break missingId;
      }

      id = R.id.transactionInclude;
      View transactionInclude = ViewBindings.findChildViewById(root, id);
      if (transactionInclude == null) {
        break missingId;
      }
      // TransactionBinding.bind checks the include's own children and throws its own
      // NullPointerException, naming the inner id, when one is absent.
      TransactionBinding terminal = TransactionBinding.bind(transactionInclude);

      return new ActivitySimulatedContactlessPaymentBinding((ConstraintLayout) root, banner,
          simulateTapButton, terminal);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
