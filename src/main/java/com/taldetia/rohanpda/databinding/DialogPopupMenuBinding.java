/*
 * Binds the dialog_popup_menu layout, which holds a ListView lsvItems and a title TextView
 * txtTitle. inflate builds the layout and passes its root to bind, which looks up both views and
 * throws if either is absent. The list gets no adapter here, so its items come from the caller.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView txtTitle;

  private DialogPopupMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lsvItems,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lsvItems = lsvItems;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false shapes only the LayoutParams. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // lsv_items is checked first, so if both views are absent, only lsv_items is named in the
      // exception.
      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. It throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogPopupMenuBinding((ConstraintLayout) rootView, lsvItems, txtTitle);
    }
    // Turns the ID still held in id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
