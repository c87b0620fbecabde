/*
 * Gives typed access to the views of the dialog_split_box layout: a switch, a label, a text view
 * for the box code and an edit field for the split quantity. The inflate overloads build the tree
 * and hand it to bind, which finds all four children by id in order and throws on the first that
 * is missing, so a returned binding has no null fields.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.taldetia.rohanpda.R;

public final class DialogSplitBoxBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; it comes from a cast in bind, so a root that is not a
   * ConstraintLayout fails there.
   */
  private final ConstraintLayout rootView;

  public final SwitchMaterial swtUseNewBox;

  public final TextView textView70;

  public final TextView txtBoxCode;

  public final EditText txtSplitQuantity;

  private DialogSplitBoxBinding(ConstraintLayout rootView, SwitchMaterial swtUseNewBox,
      TextView textView70, TextView txtBoxCode, EditText txtSplitQuantity) {
    this.rootView = rootView;
    this.swtUseNewBox = swtUseNewBox;
    this.textView70 = textView70;
    this.txtBoxCode = txtBoxCode;
    this.txtSplitQuantity = txtSplitQuantity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogSplitBoxBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  public static DialogSplitBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that attaching happens only below; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_split_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSplitBoxBinding bind(View rootView) {
    int id;
    // id always holds the id just looked up, so a null lookup breaks out with the missing view's
    // id ready for the error message.
    missingId: {
      id = R.id.swt_use_new_box;
      SwitchMaterial swtUseNewBox = ViewBindings.findChildViewById(rootView, id);
      if (swtUseNewBox == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_split_quantity;
      EditText txtSplitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtSplitQuantity == null) {
        break missingId;
      }

      return new DialogSplitBoxBinding((ConstraintLayout) rootView, swtUseNewBox, textView70,
          txtBoxCode, txtSplitQuantity);
    }
    // Builds a message such as one ending in com.taldetia.rohanpda:id/txt_split_quantity when that
    // view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
