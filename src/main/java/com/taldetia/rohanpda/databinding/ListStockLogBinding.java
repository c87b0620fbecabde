/*
 * Binds the list_stock_log layout to eleven typed view fields, so a log row can be populated
 * through plain field access. Either inflate overload inflates the layout and delegates to bind.
 * bind resolves each child by resource ID in a fixed order and builds the object only when all
 * eleven are present. Because of that, the public fields are never null once an instance exists.
 * getRoot hands back the ConstraintLayout that bind was given, which is the view callers add to a
 * list or container.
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

public final class ListStockLogBinding implements ViewBinding {
  /**
   * Private root view returned by getRoot; since bind casts it, the layout's top element has to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtOperator;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final View viewHeader;

  private ListStockLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView93,
      @NonNull TextView txtAction, @NonNull TextView txtDateTime, @NonNull TextView txtLocation,
      @NonNull TextView txtNumber, @NonNull TextView txtOperator, @NonNull TextView txtQuantity,
      @NonNull TextView txtSourceNumber, @NonNull TextView txtSourceType,
      @NonNull TextView txtStatus, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView93 = textView93;
    this.txtAction = txtAction;
    this.txtDateTime = txtDateTime;
    this.txtLocation = txtLocation;
    this.txtNumber = txtNumber;
    this.txtOperator = txtOperator;
    this.txtQuantity = txtQuantity;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent is supplied, so the root gets no
    // parent-derived layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; attaching is deliberately left to
    // the following step.
    View root = inflater.inflate(R.layout.list_stock_log, parent, false);
    // Requires a non-null parent when true, as addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that, on a null result, the break carries the offending ID
    // to the code after the block. Tracing one case: if txt_operator is missing, the first five
    // lookups succeed, id equals R.id.txt_operator when the break runs, and that resource name
    // ends up in the exception.
    missingId: {
      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_operator;
      TextView txtOperator = ViewBindings.findChildViewById(rootView, id);
      if (txtOperator == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned a view; a root that is not a
      // ConstraintLayout fails at this cast.
      return new ListStockLogBinding((ConstraintLayout) rootView, textView93, txtAction, txtDateTime,
          txtLocation, txtNumber, txtOperator, txtQuantity, txtSourceNumber, txtSourceType,
          txtStatus, viewHeader);
    }
    // Resolves the ID to a readable resource name for the message; later lookups never run, so
    // only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
