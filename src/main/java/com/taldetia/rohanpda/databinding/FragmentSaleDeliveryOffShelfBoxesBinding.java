/*
 * Wraps the layout fragment_sale_delivery_off_shelf_boxes in typed references to one button, a
 * TabLayout, a ViewPager and five TextViews. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required id under that root and calls the private
 * constructor only when every lookup succeeds. A missing id ends the lookup with a
 * NullPointerException naming that id, so a finished holder never carries a null field. Callers
 * keep the instance and reach the views through its public fields and getRoot.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldetia.rohanpda.R;

public final class FragmentSaleDeliveryOffShelfBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TextView textView230;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpec;

  @NonNull
  public final ViewPager viewPager1;

  /**
   * Private, so bind is the only way to build a holder, and it passes only views it has already
   * checked for null.
   */
  private FragmentSaleDeliveryOffShelfBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TabLayout tabLayout1, @NonNull TextView textView230,
      @NonNull TextView txtCount, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtMaterialSpec,
      @NonNull ViewPager viewPager1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tabLayout1 = tabLayout1;
    this.textView230 = textView230;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as its root, which is the top of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is left unattached and gets no LayoutParams from a
    // parent; the caller has to place it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the inflater returns the layout's own
    // root rather than the parent. Giving it the parent still lets it build LayoutParams for that
    // root, and the attach is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_sale_delivery_off_shelf_boxes, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBoxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in declaration order and the first miss wins. If both btn_ok and view_pager_1
    // are absent, id still holds R.id.btn_ok when the block is left, so only that name reaches the
    // message.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tab_layout_1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.textView230;
      TextView textView230 = ViewBindings.findChildViewById(rootView, id);
      if (textView230 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_material_spec;
      TextView txtMaterialSpec = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialSpec == null) {
        break missingId;
      }

      id = R.id.view_pager_1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new FragmentSaleDeliveryOffShelfBoxesBinding((ConstraintLayout) rootView, btnOk,
          tabLayout1, textView230, txtCount, txtMaterialCode, txtMaterialName, txtMaterialSpec,
          viewPager1);
    }
    // Gives the full name, such as "com.taldetia.rohanpda:id/btn_ok", which makes the failing
    // id readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks one of the ids this holder requires, so a bad layout fails
    // here rather than on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
