/*
 * Binds the list_stock_in_type layout, a ConstraintLayout root with txt_code, txt_name and a
 * header View. Both inflate overloads end in bind. bind finds the three ids in order and either
 * returns a binding with all of them or throws NullPointerException for the first one that is
 * absent.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListStockInTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  /**
   * Plain View type, so any widget with the view_header id passes the lookup.
   */
  @NonNull
  public final View viewHeader;

  private ListStockInTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCode,
      @NonNull TextView txtName, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtCode = txtCode;
    this.txtName = txtName;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockInTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockInTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root that bind expects.
    View root = inflater.inflate(R.layout.list_stock_in_type, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockInTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Example: with view_header missing, both TextViews are found, then discarded when the block
      // exits with id set to view_header.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListStockInTypeBinding((ConstraintLayout) rootView, txtCode, txtName, viewHeader);
    }
    // The message names the missing view, e.g. "com.taldetia.rohanpda:id/txt_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
