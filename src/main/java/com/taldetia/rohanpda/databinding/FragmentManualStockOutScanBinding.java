/*
 * Binds layout fragment_manual_stock_out_scan to six typed views under a ConstraintLayout root: an
 * ImageButton, a Button, a ListView and three TextViews. inflate builds the view tree and passes
 * it to bind. bind finds each child by ID in a fixed order. It either returns an instance holding
 * all of them or throws a NullPointerException for the first ID it cannot find. The fields never
 * change after construction.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view Binding object class for the layout R.layout.fragment_manual_stock_out_scan.
 * <p>
 * Provides access to all the views in the layout along with various utility methods.
 */
public final class FragmentManualStockOutScanBinding implements ViewBinding {

  /**
   * Reachable only through getRoot; bind supplies it by casting the view it receives.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The view with ID {@code btn_manual_add}. */
  @NonNull public final ImageButton btnManualAdd;

  /** The view with ID {@code btn_submit}. */
  @NonNull public final Button btnSubmit;

  /** The view with ID {@code lsv_boxes}. */
  @NonNull public final ListView lsvBoxes;

  /** The view with ID {@code textView16}. */
  @NonNull public final TextView textView16;

  /** The view with ID {@code txt_count}. */
  @NonNull public final TextView txtCount;

  /** The view with ID {@code txt_stock_out_number}. */
  @NonNull public final TextView txtStockOutNumber;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private FragmentManualStockOutScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnManualAdd, @NonNull Button btnSubmit, @NonNull ListView lsvBoxes,
      @NonNull TextView textView16, @NonNull TextView txtCount,
      @NonNull TextView txtStockOutNumber) {
    this.rootView = rootView;
    this.btnManualAdd = btnManualAdd;
    this.btnSubmit = btnSubmit;
    this.lsvBoxes = lsvBoxes;
    this.textView16 = textView16;
    this.txtCount = txtCount;
    this.txtStockOutNumber = txtStockOutNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualStockOutScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualStockOutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes only the root's layout parameters. inflate returns the new root
    // because attachToRoot is false, and attaching, when asked, follows through addView.
    View root = inflater.inflate(R.layout.fragment_manual_stock_out_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualStockOutScanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the failed ID. With btn_submit
    // and txt_count both absent, btn_submit is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_manual_add;
      // btn_manual_add is bound as an ImageButton, unlike btn_submit, which is a Button. A view of
      // an incompatible class under that ID fails the assignment with ClassCastException.
      ImageButton btnManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnManualAdd == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_stock_out_number;
      TextView txtStockOutNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStockOutNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentManualStockOutScanBinding((ConstraintLayout) rootView, btnManualAdd,
          btnSubmit, lsvBoxes, textView16, txtCount, txtStockOutNumber);
    }
    // This gives, for example, "com.taldetia.rohanpda:id/txt_stock_out_number" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
