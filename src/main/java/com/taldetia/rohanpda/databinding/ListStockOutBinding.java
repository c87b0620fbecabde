/*
 * Wraps the list_stock_out layout and exposes its six text views as non-null fields for filling a
 * stock-out row. Inflating goes through the three-argument inflate, which creates the layout and
 * passes its root to bind. bind looks up each view by ID and constructs the binding only when none
 * is missing; otherwise it throws. Callers then place getRoot in their container and write text
 * into the fields.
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

public final class ListStockOutBinding implements ViewBinding {
  /**
   * Root supplied to bind and returned by getRoot; must be a ConstraintLayout because bind casts
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private ListStockOutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCreateBy,
      @NonNull TextView txtCreateTime, @NonNull TextView txtNumber,
      @NonNull TextView txtSourceNumber, @NonNull TextView txtSourceType,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtNumber = txtNumber;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params, but attaching is done separately below.
    View root = inflater.inflate(R.layout.list_stock_out, parent, false);
    // When attachToParent is true a null parent cannot be used, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing the ID before each lookup means a break leaves id pointing at the first view not
    // found. For example, if txt_source_number is missing, three lookups succeed and id holds
    // R.id.txt_source_number when control leaves the block.
    missingId: {
      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_number;
      TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_type;
      TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceType == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Runs only when all six views were found.
      return new ListStockOutBinding((ConstraintLayout) rootView, txtCreateBy, txtCreateTime,
          txtNumber, txtSourceNumber, txtSourceType, txtStatus);
    }
    // Reports the missing view by resource name instead of by its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
