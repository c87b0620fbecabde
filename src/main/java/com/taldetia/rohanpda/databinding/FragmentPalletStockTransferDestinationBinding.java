/*
 * Binds the fragment_pallet_stock_transfer_destination layout: a location-code field, a name
 * label, two more labels, a guideline, and search and submit buttons under a ConstraintLayout
 * root. Both inflate overloads end in bind, which finds the seven views in a fixed order and
 * passes them to the private constructor. The object keeps these references and nothing else, and
 * getRoot hands back the same root each time.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pallet_stock_transfer_destination.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPalletStockTransferDestinationBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /** The view with the id "@+id/btn_search". */
  @androidx.annotation.NonNull
  public final Button btnSearch;

  /** The view with the id "@+id/btn_submit". */
  @androidx.annotation.NonNull
  public final Button btnSubmit;

  /** The view with the id "@+id/guideline22". */
  @androidx.annotation.NonNull
  public final Guideline guideline22;

  /** The view with the id "@+id/textView217". */
  @androidx.annotation.NonNull
  public final TextView textView217;

  /** The view with the id "@+id/textView219". */
  @androidx.annotation.NonNull
  public final TextView textView219;

  /** The view with the id "@+id/txt_name". */
  @androidx.annotation.NonNull
  public final TextView txtName;

  /** The view with the id "@+id/txt_stock_location_code". */
  @androidx.annotation.NonNull
  public final EditText txtStockLocationCode;

  /**
   * Private, so the only way to get an instance is through bind, which has checked that all seven
   * views exist.
   */
  private FragmentPalletStockTransferDestinationBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Button btnSearch,
      @androidx.annotation.NonNull Button btnSubmit, @androidx.annotation.NonNull Guideline guideline22,
      @androidx.annotation.NonNull TextView textView217, @androidx.annotation.NonNull TextView textView219,
      @androidx.annotation.NonNull TextView txtName, @androidx.annotation.NonNull EditText txtStockLocationCode) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSubmit = btnSubmit;
    this.guideline22 = guideline22;
    this.textView217 = textView217;
    this.textView219 = textView219;
    this.txtName = txtName;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from the layout alone until some
   * container adds it; nothing is attached.
   */
  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferDestinationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferDestinationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout's own root view, since attaching is never left to the inflater.
    View root = inflater.inflate(R.layout.fragment_pallet_stock_transfer_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferDestinationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block acts as a single failure exit: each failed lookup breaks out, skipping the
    // constructor call and landing at the throw after the block, while success returns from inside
    // it. Lookups stop at the first gap, so at most one missing view is reported per call.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guideline22;
      // The Guideline is fetched like any other view; a guideline with this ID must still be in
      // the layout or bind fails.
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.textView217;
      TextView textView217 = ViewBindings.findChildViewById(rootView, id);
      if (textView217 == null) {
        break missingId;
      }

      id = R.id.textView219;
      TextView textView219 = ViewBindings.findChildViewById(rootView, id);
      if (textView219 == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_stock_location_code;
      EditText txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      return new FragmentPalletStockTransferDestinationBinding((ConstraintLayout) rootView, btnSearch, btnSubmit,
          guideline22, textView217, textView219, txtName, txtStockLocationCode);
    }
    // Reached only through a break, with id holding the ID of the failed lookup; getResourceName
    // turns that number into the view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
