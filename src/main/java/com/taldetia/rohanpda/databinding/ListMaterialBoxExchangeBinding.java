/*
 * Binds the list_material_box_exchange layout's root and eight children (seven TextViews and one
 * View) to final fields. inflate creates the tree and passes the root to bind. bind finds each id
 * in order, casts the root to ConstraintLayout and builds the instance. When any lookup returns
 * null, bind throws a NullPointerException with that view's resource name instead of returning a
 * partial binding.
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

public final class ListMaterialBoxExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtInput;

  @NonNull
  public final TextView txtMethod;

  @NonNull
  public final TextView txtOperator;

  @NonNull
  public final TextView txtOutput;

  /**
   * Only View methods are available on this field without a cast, since bind looks it up as View.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Called solely from bind after every argument has passed its null check.
   */
  private ListMaterialBoxExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView85, @NonNull TextView textView86, @NonNull TextView txtDateTime,
      @NonNull TextView txtInput, @NonNull TextView txtMethod, @NonNull TextView txtOperator,
      @NonNull TextView txtOutput, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView85 = textView85;
    this.textView86 = textView86;
    this.txtDateTime = txtDateTime;
    this.txtInput = txtInput;
    this.txtMethod = txtMethod;
    this.txtOperator = txtOperator;
    this.txtOutput = txtOutput;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialBoxExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialBoxExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. A non-null parent supplies layout params,
    // and attachment happens below, where a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.list_material_box_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialBoxExchangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_input;
      TextView txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txt_method;
      TextView txtMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtMethod == null) {
        break missingId;
      }

      id = R.id.txt_operator;
      TextView txtOperator = ViewBindings.findChildViewById(rootView, id);
      if (txtOperator == null) {
        break missingId;
      }

      id = R.id.txt_output;
      TextView txtOutput = ViewBindings.findChildViewById(rootView, id);
      if (txtOutput == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Runs once all eight lookups succeed; the ConstraintLayout cast fails if the layout's root
      // is another class.
      return new ListMaterialBoxExchangeBinding((ConstraintLayout) rootView, textView85, textView86,
          txtDateTime, txtInput, txtMethod, txtOperator, txtOutput, viewHeader);
    }
    // Only the first failing id is named. For example, if both txt_method and txt_output are
    // missing, the message names txt_method, because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
