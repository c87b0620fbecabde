/*
 * Gives typed access to the views of the dialog_shipping_list_replace_product layout: three
 * labels, a text view for the old tracking number, and edit fields for the new tracking number and
 * the replace reason. Either inflate overload creates the tree and delegates to bind, which checks
 * the six children in a fixed order and throws on the first one absent. Every field of a returned
 * binding is therefore non-null, and the caller owns the root and decides where it is shown.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogShippingListReplaceProductBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textView100;

  public final TextView textView102;

  public final TextView textView109;

  public final EditText txtNewTrackingNumber;

  /**
   * Typed as a plain TextView, unlike the two EditText fields, so callers get only TextView
   * methods on it through this binding.
   */
  public final TextView txtOldTrackingNumber;

  public final EditText txtReplaceReason;

  private DialogShippingListReplaceProductBinding(ConstraintLayout rootView, TextView textView100,
      TextView textView102, TextView textView109, EditText txtNewTrackingNumber,
      TextView txtOldTrackingNumber, EditText txtReplaceReason) {
    this.rootView = rootView;
    this.textView100 = textView100;
    this.textView102 = textView102;
    this.textView109 = textView109;
    this.txtNewTrackingNumber = txtNewTrackingNumber;
    this.txtOldTrackingNumber = txtOldTrackingNumber;
    this.txtReplaceReason = txtReplaceReason;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogShippingListReplaceProductBinding inflate(LayoutInflater inflater) {
    // Creates the root detached, with no parent to resolve its layout params; the caller must add
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  public static DialogShippingListReplaceProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so attachToParent true with a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_shipping_list_replace_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it came from this layout and its root is
   * a ConstraintLayout.
   */
  public static DialogShippingListReplaceProductBinding bind(View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id at the first view
    // that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView textView109 = ViewBindings.findChildViewById(rootView, id);
      if (textView109 == null) {
        break missingId;
      }

      id = R.id.txt_new_tracking_number;
      EditText txtNewTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTrackingNumber == null) {
        break missingId;
      }

      id = R.id.txt_old_tracking_number;
      // findChildViewById is generic, so a view found under this id that is not a TextView throws
      // ClassCastException at this assignment instead of returning null.
      TextView txtOldTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOldTrackingNumber == null) {
        break missingId;
      }

      id = R.id.txt_replace_reason;
      EditText txtReplaceReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReplaceReason == null) {
        break missingId;
      }

      return new DialogShippingListReplaceProductBinding((ConstraintLayout) rootView, textView100,
          textView102, textView109, txtNewTrackingNumber, txtOldTrackingNumber, txtReplaceReason);
    }
    // For example, if only txt_replace_reason is absent, the message ends with
    // com.taldetia.rohanpda:id/txt_replace_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
