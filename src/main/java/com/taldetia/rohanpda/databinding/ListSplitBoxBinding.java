/*
 * Binds the list_split_box layout to its root ConstraintLayout, an ImageButton btnRemove and the
 * views txtName, txtQuantity and viewHeader. inflate creates the tree and passes the root to bind,
 * which looks up the four children in that order and builds an instance only when all are present,
 * otherwise throwing a NullPointerException with the missing ID.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListSplitBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final View viewHeader;

  private ListSplitBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnRemove,
      @NonNull TextView txtName, @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.txtName = txtName;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSplitBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSplitBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root, not parent, goes to bind; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_split_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSplitBoxBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // A break from any lookup jumps past the return to the code after the block, where id still
    // names the failing view.
    missingId: {
      id = R.id.btn_remove;
      // The assignment casts to ImageButton, so a view with this ID of another type causes
      // ClassCastException, not the missing-view error.
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a ConstraintLayout or the
      // cast throws.
      return new ListSplitBoxBinding((ConstraintLayout) rootView, btnRemove, txtName, txtQuantity,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
