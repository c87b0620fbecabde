/*
 * Gives typed access to the dialog_waiting layout's progress bar and message text view. The
 * inflate overloads build the tree and pass it to bind, which finds both children and throws if
 * either is absent.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogWaitingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar1;

  public final TextView txtMessage;

  private DialogWaitingBinding(ConstraintLayout rootView, ProgressBar progressBar1,
      TextView txtMessage) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogWaitingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView means attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWaitingBinding bind(View rootView) {
    int id;
    // The progress bar is checked first, so if both views are missing, the error names
    // progressBar1.
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new DialogWaitingBinding((ConstraintLayout) rootView, progressBar1, txtMessage);
    }
    // With txt_message absent, the message ends with com.taldetia.rohanpda:id/txt_message, from
    // getResourceName's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
