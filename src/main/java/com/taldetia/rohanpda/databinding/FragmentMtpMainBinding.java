/*
 * Provides typed handles to the fragment_mtp_main layout. inflate builds the view tree and passes
 * its root to bind. bind looks up btn_stock_out, lsv_materials, swipe_refresh_1, textView198 and
 * txt_summary in that order. It returns a binding only if all five exist and otherwise throws with
 * the first missing name. The resulting object exposes the root through getRoot and the children
 * as public final fields.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMtpMainBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStockOut;

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView textView198;

  @NonNull
  public final TextView txtSummary;

  /**
   * Callable only from bind, which passes it five views already checked for null.
   */
  private FragmentMtpMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStockOut,
      @NonNull ListView lsvMaterials, @NonNull SwipeRefreshLayout swipeRefresh1,
      @NonNull TextView textView198, @NonNull TextView txtSummary) {
    this.rootView = rootView;
    this.btnStockOut = btnStockOut;
    this.lsvMaterials = lsvMaterials;
    this.swipeRefresh1 = swipeRefresh1;
    this.textView198 = textView198;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMtpMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent-resolved
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMtpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; adding it to
    // parent is left to the next step.
    View root = inflater.inflate(R.layout.fragment_mtp_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent causes a NullPointerException here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMtpMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if btn_stock_out and txt_summary are both absent, id still
      // holds btn_stock_out when the block is left.
      id = R.id.btn_stock_out;
      Button btnStockOut = ViewBindings.findChildViewById(rootView, id);
      if (btnStockOut == null) {
        break missingId;
      }

      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      id = R.id.textView198;
      TextView textView198 = ViewBindings.findChildViewById(rootView, id);
      if (textView198 == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentMtpMainBinding((ConstraintLayout) rootView, btnStockOut, lsvMaterials,
          swipeRefresh1, textView198, txtSummary);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.taldetia.rohanpda:id/btn_stock_out".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
