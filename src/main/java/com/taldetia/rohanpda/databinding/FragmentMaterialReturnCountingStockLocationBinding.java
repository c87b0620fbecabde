/*
 * Binds the fragment_material_return_counting_stock_location layout, storing its root and four
 * required children: two buttons, one text view and one EditText. Both inflate overloads end in
 * bind, which searches the four ids in order, builds the binding only when all exist, and
 * otherwise throws with the resource name of the first one missing.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialReturnCountingStockLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPutOnShelf;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView textView206;

  /**
   * The only editable field; the other three children are buttons and a TextView.
   */
  @NonNull
  public final EditText txtStockLocationCode;

  private FragmentMaterialReturnCountingStockLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPutOnShelf, @NonNull Button btnSearch, @NonNull TextView textView206,
      @NonNull EditText txtStockLocationCode) {
    this.rootView = rootView;
    this.btnPutOnShelf = btnPutOnShelf;
    this.btnSearch = btnSearch;
    this.textView206 = textView206;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialReturnCountingStockLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialReturnCountingStockLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, while parent lets the root's layout params
    // be resolved against it.
    View root = inflater.inflate(R.layout.fragment_material_return_counting_stock_location, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialReturnCountingStockLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the value of the failed step, so if btn_put_on_shelf and btn_search exist but
    // textView206 does not, the message reports textView206 and txt_stock_location_code is never
    // searched.
    missingId: {
      id = R.id.btn_put_on_shelf;
      Button btnPutOnShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnPutOnShelf == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.textView206;
      TextView textView206 = ViewBindings.findChildViewById(rootView, id);
      if (textView206 == null) {
        break missingId;
      }

      id = R.id.txt_stock_location_code;
      // The result is cast to EditText on assignment, so a plain TextView carrying this id throws
      // ClassCastException rather than being treated as missing.
      EditText txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      return new FragmentMaterialReturnCountingStockLocationBinding((ConstraintLayout) rootView,
          btnPutOnShelf, btnSearch, textView206, txtStockLocationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
