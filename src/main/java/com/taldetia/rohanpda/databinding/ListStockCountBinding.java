/*
 * Wraps the inflated list_stock_count layout, a ConstraintLayout root with six TextViews, and
 * hands out each view as a non-null final field. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass a root they already have straight to
 * bind. bind looks up the six ids in a fixed order and either returns a binding with every field
 * filled or throws, so a caller never receives a partly bound instance.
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

public final class ListStockCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtExpectedStartTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ListStockCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView120,
      @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtExpectedStartTime, @NonNull TextView txtNumber,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.textView120 = textView120;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtExpectedStartTime = txtExpectedStartTime;
    this.txtNumber = txtNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; parent only supplies layout params here, and the attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.list_stock_count, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockCountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.textView120;
      // ViewBindings.findChildViewById searches the views under rootView; a view that has this id
      // but is not a TextView fails this assignment with ClassCastException instead of taking the
      // missing-view path.
      TextView textView120 = ViewBindings.findChildViewById(rootView, id);
      if (textView120 == null) {
        break missingId;
      }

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

      id = R.id.txt_expected_start_time;
      TextView txtExpectedStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtExpectedStartTime == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ListStockCountBinding((ConstraintLayout) rootView, textView120, txtCreateBy,
          txtCreateTime, txtExpectedStartTime, txtNumber, txtStatus);
    }
    // The id becomes its full name for the message, e.g. "com.taldetia.rohanpda:id/txt_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with txt_create_time absent, the lookups stop at the third id, the two views
    // already found are dropped, later ids are never checked, and this exception carries the third
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
