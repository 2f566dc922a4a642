/*
 * Inflates or binds the permission-explanation dialog layout and exposes its title, message, image
 * and continue button as typed fields. Both inflate overloads funnel into bind, which finds each
 * child by id and fails fast, naming the missing view's resource, if any is absent.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupAlertDialogPermissionExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SumUpButton continueButton;

  @NonNull
  public final ImageView imagePermissionExplanation;

  @NonNull
  public final TextView messagePermissionExplanation;

  @NonNull
  public final TextView titlePermissionExplanation;

  private SumupAlertDialogPermissionExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull SumUpButton continueButton, @NonNull ImageView imagePermissionExplanation,
      @NonNull TextView messagePermissionExplanation, @NonNull TextView titlePermissionExplanation) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imagePermissionExplanation = imagePermissionExplanation;
    this.messagePermissionExplanation = messagePermissionExplanation;
    this.titlePermissionExplanation = titlePermissionExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; attachment happens only through
    // the addView below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.sumup_alert_dialog_permission_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found; for example, if the message view is absent, id is message_permission_explanation and
    // the title is never searched.
    missingId: {
      id = R.id.continue_button;
      SumUpButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.image_permission_explanation;
      ImageView imagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (imagePermissionExplanation == null) {
        break missingId;
      }

      id = R.id.message_permission_explanation;
      TextView messagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (messagePermissionExplanation == null) {
        break missingId;
      }

      id = R.id.title_permission_explanation;
      TextView titlePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (titlePermissionExplanation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new SumupAlertDialogPermissionExplanationBinding((LinearLayout) rootView,
          continueButton, imagePermissionExplanation, messagePermissionExplanation,
          titlePermissionExplanation);
    }
    // Turns the numeric id into its resource name so the exception text says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
