/*
 * Binds the seven views of the dialog_material_claim_off_shelf_relplace_box layout: five TextViews
 * plus the editable txtNewBoxCode and txtReplaceReason. inflate builds the layout and forwards its
 * root to bind, or a caller may call bind directly on a root it already has. bind checks each ID
 * in a fixed order and throws on the first one it cannot find. The object keeps only the view
 * references, so reading the entered text and writing txtBoxCode are left to the caller.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogMaterialClaimOffShelfRelplaceBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView txtBoxCode;

  /**
   * The two EditText fields are the only views in this layout that accept typed input. The rest
   * are TextViews.
   */
  @NonNull
  public final EditText txtNewBoxCode;

  @NonNull
  public final EditText txtReplaceReason;

  /**
   * Only bind calls this, and only after every view was found, so none of the seven fields is
   * null.
   */
  private DialogMaterialClaimOffShelfRelplaceBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView100, @NonNull TextView textView102, @NonNull TextView textView109,
      @NonNull TextView textView111, @NonNull TextView txtBoxCode, @NonNull EditText txtNewBoxCode,
      @NonNull EditText txtReplaceReason) {
    this.rootView = rootView;
    this.textView100 = textView100;
    this.textView102 = textView102;
    this.textView109 = textView109;
    this.textView111 = textView111;
    this.txtBoxCode = txtBoxCode;
    this.txtNewBoxCode = txtNewBoxCode;
    this.txtReplaceReason = txtReplaceReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialClaimOffShelfRelplaceBoxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialClaimOffShelfRelplaceBoxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below, and only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_material_claim_off_shelf_relplace_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialClaimOffShelfRelplaceBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported. For example, if
      // textView109 and txt_replace_reason are both absent, the message names textView109.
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

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_new_box_code;
      // findChildViewById is generic, so no cast is written here. If the view with this ID is not
      // an EditText, the assignment throws ClassCastException rather than reaching the
      // missing-view exception.
      EditText txtNewBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_replace_reason;
      EditText txtReplaceReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReplaceReason == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new DialogMaterialClaimOffShelfRelplaceBoxBinding((ConstraintLayout) rootView,
          textView100, textView102, textView109, textView111, txtBoxCode, txtNewBoxCode,
          txtReplaceReason);
    }
    // The numeric ID is converted to its resource name so the exception message names the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
