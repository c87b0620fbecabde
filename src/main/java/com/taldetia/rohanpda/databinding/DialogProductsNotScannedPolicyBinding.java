/*
 * Binds the dialog_products_not_scanned_policy layout, whose ConstraintLayout root holds a
 * RadioGroup, three RadioButtons, a TextView and an EditText. The inflate overloads build the tree
 * and pass its root to bind, which finds the six children by ID and hands them to the private
 * constructor. Reading which button is checked, or what was typed into txtTargetBoxCode, is left
 * to callers through the public fields.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogProductsNotScannedPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root like the buttons; bind does not check how the three buttons sit
   * relative to this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbtAuto;

  @NonNull
  public final RadioButton rbtMoveToBox;

  @NonNull
  public final RadioButton rbtNotDeal;

  @NonNull
  public final TextView textView98;

  /**
   * The child with ID txt_target_box_code must be an EditText or a subclass, since bind assigns
   * the lookup result to this type and a different view type makes that assignment throw
   * ClassCastException.
   */
  @NonNull
  public final EditText txtTargetBoxCode;

  private DialogProductsNotScannedPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbtAuto,
      @NonNull RadioButton rbtMoveToBox, @NonNull RadioButton rbtNotDeal,
      @NonNull TextView textView98, @NonNull EditText txtTargetBoxCode) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbtAuto = rbtAuto;
    this.rbtMoveToBox = rbtMoveToBox;
    this.rbtNotDeal = rbtNotDeal;
    this.textView98 = textView98;
    this.txtTargetBoxCode = txtTargetBoxCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductsNotScannedPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductsNotScannedPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so a non-null parent only supplies layout parameters and never receives
    // the view from the inflater.
    View root = inflater.inflate(R.layout.dialog_products_not_scanned_policy, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductsNotScannedPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Each break exits this labeled block with id set to the lookup that failed, so the throw
    // below can name it.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbt_auto;
      RadioButton rbtAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbtAuto == null) {
        break missingId;
      }

      id = R.id.rbt_move_to_box;
      RadioButton rbtMoveToBox = ViewBindings.findChildViewById(rootView, id);
      if (rbtMoveToBox == null) {
        break missingId;
      }

      id = R.id.rbt_not_deal;
      RadioButton rbtNotDeal = ViewBindings.findChildViewById(rootView, id);
      if (rbtNotDeal == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.txt_target_box_code;
      EditText txtTargetBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetBoxCode == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogProductsNotScannedPolicyBinding((ConstraintLayout) rootView, radioGroup,
          rbtAuto, rbtMoveToBox, rbtNotDeal, textView98, txtTargetBoxCode);
    }
    // For example, if radioGroup is found but rbt_auto is not, id is R.id.rbt_auto here, and
    // rbt_move_to_box and the later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
