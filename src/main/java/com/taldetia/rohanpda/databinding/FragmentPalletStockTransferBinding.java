/*
 * Gives typed access to the views of the fragment_pallet_stock_transfer layout: two buttons, a
 * list, a text label and an editable code field under a ConstraintLayout root. Either inflate
 * builds the view tree and passes its root to bind, or a caller binds a tree it already has. bind
 * looks up every view and only then runs the private constructor, so a returned binding never
 * holds a null field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pallet_stock_transfer.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPalletStockTransferBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /** The view with the id "@+id/btn_next_step". */
  @androidx.annotation.NonNull
  public final Button btnNextStep;

  /** The view with the id "@+id/btn_search". */
  @androidx.annotation.NonNull
  public final Button btnSearch;

  /** The view with the id "@+id/lsv_properties". */
  @androidx.annotation.NonNull
  public final ListView lsvProperties;

  /** The view with the id "@+id/textView216". */
  @androidx.annotation.NonNull
  public final TextView textView216;

  /** The view with the id "@+id/txt_code". */
  @androidx.annotation.NonNull
  public final EditText txtCode;

  private FragmentPalletStockTransferBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnNextStep, @androidx.annotation.NonNull Button btnSearch,
      @androidx.annotation.NonNull ListView lsvProperties, @androidx.annotation.NonNull TextView textView216,
      @androidx.annotation.NonNull EditText txtCode) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnSearch = btnSearch;
    this.lsvProperties = lsvProperties;
    this.textView216 = textView216;
    this.txtCode = txtCode;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent then only supplies layout params,
    // and attaching is done by hand below, so bind gets the layout's own root and not the parent
    // that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_pallet_stock_transfer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every step stores its ID in id before the search, so after a break id names the view that
    // was missing. For example, if both buttons are found but lsv_properties is not, the third
    // check breaks with id equal to R.id.lsv_properties.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.lsv_properties;
      ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
      if (lsvProperties == null) {
        break missingId;
      }

      id = R.id.textView216;
      TextView textView216 = ViewBindings.findChildViewById(rootView, id);
      if (textView216 == null) {
        break missingId;
      }

      id = R.id.txt_code;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, such
      // as a root from another layout.
      return new FragmentPalletStockTransferBinding((ConstraintLayout) rootView, btnNextStep, btnSearch,
          lsvProperties, textView216, txtCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
