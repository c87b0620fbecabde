/*
 * Binds the list_stock_in layout, a ConstraintLayout root with six TextViews. Callers get the
 * binding from either inflate overload or from bind on a view they already inflated, and all three
 * paths end in bind. bind resolves the ids from lab_create_time through txt_status in order. Any
 * absent id ends the lookup with a NullPointerException, so a returned binding has all six views.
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

public final class ListStockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labCreateTime;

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
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private ListStockInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labCreateTime,
      @NonNull TextView txtCreateTime, @NonNull TextView txtNumber,
      @NonNull TextView txtSourceNumber, @NonNull TextView txtSourceType,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.labCreateTime = labCreateTime;
    this.txtCreateTime = txtCreateTime;
    this.txtNumber = txtNumber;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding's View return with the narrower ConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static ListStockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent; parent still supplies
    // layout params, and the add below is explicit.
    View root = inflater.inflate(R.layout.list_stock_in, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.lab_create_time;
      // findChildViewById searches below rootView; a match that is not a TextView throws
      // ClassCastException here.
      TextView labCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (labCreateTime == null) {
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

      // Example: with txt_number missing, lab_create_time and txt_create_time are found and then
      // dropped, and the later three ids are never looked up.
      return new ListStockInBinding((ConstraintLayout) rootView, labCreateTime, txtCreateTime,
          txtNumber, txtSourceNumber, txtSourceType, txtStatus);
    }
    // The NullPointerException message names the first missing view, e.g.
    // "com.taldetia.rohanpda:id/txt_source_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
