/*
 * Collects the seven views of the layout activity_jit_sale_delivery_check_scan into typed fields:
 * a button, a ViewPager, a progress bar, a Material TabLayout and three text views. inflate builds
 * the tree from that layout and passes it to bind; bind also accepts a tree made elsewhere. bind
 * finds each view by id in declaration order and constructs the object only when all seven are
 * present. Otherwise it throws a NullPointerException naming the first missing id, so no public
 * field of a returned binding is null.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldetia.rohanpda.R;

public final class ActivityJitSaleDeliveryCheckScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * This binding only holds a reference to the ViewPager; any adapter and its link to tabLayout
   * must be set up by the caller.
   */
  @NonNull
  public final ViewPager pagesView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TabLayout from the Material Components library, found by id like the plain widgets.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView125;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtNumber;

  private ActivityJitSaleDeliveryCheckScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ViewPager pagesView, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull TextView textView125, @NonNull TextView txtCount,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.pagesView = pagesView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.textView125 = textView125;
    this.txtCount = txtCount;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns this layout's root rather than the parent;
    // attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.activity_jit_sale_delivery_check_scan, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the throw below report exactly the lookup that failed.
      // For example, if btn_ok is found but pages_view is missing, pages_view is named and the
      // remaining ids are never checked.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.pages_view;
      ViewPager pagesView = ViewBindings.findChildViewById(rootView, id);
      if (pagesView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView125;
      TextView textView125 = ViewBindings.findChildViewById(rootView, id);
      if (textView125 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivityJitSaleDeliveryCheckScanBinding((ConstraintLayout) rootView, btnOk,
          pagesView, progressBar, tabLayout, textView125, txtCount, txtNumber);
    }
    // Only reached through a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
