/*
 * Holds typed references to the list_stock_count_location layout: three TextViews and a header
 * View under a ConstraintLayout root. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the four ids one after another and stops at the first absent one, so a
 * successful bind leaves every field non-null.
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

public final class ListStockCountLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, after it has null-checked all four views.
   */
  private ListStockCountLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCode, @NonNull TextView txtName, @NonNull TextView txtStatus,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtCode = txtCode;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockCountLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockCountLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.list_stock_count_location, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockCountLocationBinding bind(@NonNull View rootView) {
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
        // Example: if txt_name is missing, txt_code has already been found and is dropped, and
        // txt_status and view_header are never looked up.
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view_header;
      // view_header is looked up as a plain View, so any widget class with that id satisfies this
      // step.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListStockCountLocationBinding((ConstraintLayout) rootView, txtCode, txtName,
          txtStatus, viewHeader);
    }
    // This reports the first missing id only, e.g. "com.taldetia.rohanpda:id/view_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
