/*
 * Gives typed access to a ConstraintLayout-rooted layout that must contain one Button, one
 * ListView and four TextViews. inflate passes the new root to bind. bind finds the six children by
 * ID in a fixed order and builds the binding only when all are present; the first missing one is
 * reported by its resource name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityPutOnShelfOneByOneBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot and typed to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtNo;

  /**
   * Private; its parameters follow the field order, and bind passes views in exactly that order.
   */
  private ActivityPutOnShelfOneByOneBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull Button btnSubmit, @NonNull TextView helpMessage,
                                            @NonNull ListView lsvBoxes, @NonNull TextView textView3,
                                            @NonNull TextView txtCount, @NonNull TextView txtNo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.helpMessage = helpMessage;
    this.lsvBoxes = lsvBoxes;
    this.textView3 = textView3;
    this.txtCount = txtCount;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutOnShelfOneByOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until something attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutOnShelfOneByOneBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the new root rather than parent, and that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.activity_put_on_shelf_one_by_one, parent, false);
    if (attachToParent) {
      // Attaches by hand. A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutOnShelfOneByOneBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // A layout without help_message fails at the second lookup, so lsv_boxes, textView3, txt_count
    // and txt_no are never checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPutOnShelfOneByOneBinding((ConstraintLayout) rootView, btnSubmit,
          helpMessage, lsvBoxes, textView3, txtCount, txtNo);
    }
    // Resolves the ID left by the failed lookup into its full resource name. An ID with no name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
