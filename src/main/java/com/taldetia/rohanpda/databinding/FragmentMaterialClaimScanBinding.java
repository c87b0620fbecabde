/*
 * Binds fourteen required child views of the material-claim scan fragment layout to typed final
 * fields. These include a Material Components button and tab layout, an androidx ViewPager, and
 * several material detail and count texts. inflate builds the tree and passes its root to bind.
 * bind looks up every id in a fixed order and constructs the binding through the private
 * constructor only when all fourteen are found. The first missing view aborts bind with a
 * NullPointerException carrying its resource name, so a binding never holds a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.taldetia.rohanpda.R;

public final class FragmentMaterialClaimScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TextView textView210;

  @NonNull
  public final TextView textView211;

  @NonNull
  public final TextView textView212;

  @NonNull
  public final TextView textView213;

  @NonNull
  public final TextView textView229;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialBatch;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpec;

  @NonNull
  public final ViewPager viewPager1;

  /**
   * The constructor is private, so bind is the only source of instances, and it has already
   * checked all fourteen views.
   */
  private FragmentMaterialClaimScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull TextView helpMessage,
      @NonNull TabLayout tabLayout1, @NonNull TextView textView210, @NonNull TextView textView211,
      @NonNull TextView textView212, @NonNull TextView textView213, @NonNull TextView textView229,
      @NonNull TextView txtCount, @NonNull TextView txtMaterialBatch,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtMaterialSpec, @NonNull ViewPager viewPager1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.helpMessage = helpMessage;
    this.tabLayout1 = tabLayout1;
    this.textView210 = textView210;
    this.textView211 = textView211;
    this.textView212 = textView212;
    this.textView213 = textView213;
    this.textView229 = textView229;
    this.txtCount = txtCount;
    this.txtMaterialBatch = txtMaterialBatch;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialClaimScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be resolved and are discarded, and the
    // result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialClaimScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params. The view is added below only on request, and
    // a null parent at that point throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_claim_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialClaimScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. For example, if the first nine views are found but
    // txt_material_batch is missing, id holds that id when the break skips the return, so the
    // message names it and the last four views are never searched.
    missingId: {
      id = R.id.btn_ok;
      // The result is assigned to a MaterialButton, so a plain Button under btn_ok in this layout
      // would throw ClassCastException here. The same id is typed as a Button in the
      // claim-complete binding.
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.tab_layout_1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.textView210;
      TextView textView210 = ViewBindings.findChildViewById(rootView, id);
      if (textView210 == null) {
        break missingId;
      }

      id = R.id.textView211;
      TextView textView211 = ViewBindings.findChildViewById(rootView, id);
      if (textView211 == null) {
        break missingId;
      }

      id = R.id.textView212;
      TextView textView212 = ViewBindings.findChildViewById(rootView, id);
      if (textView212 == null) {
        break missingId;
      }

      id = R.id.textView213;
      TextView textView213 = ViewBindings.findChildViewById(rootView, id);
      if (textView213 == null) {
        break missingId;
      }

      id = R.id.textView229;
      TextView textView229 = ViewBindings.findChildViewById(rootView, id);
      if (textView229 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_material_batch;
      TextView txtMaterialBatch = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialBatch == null) {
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
      // view_pager_1 is the last check, so passing it means every one of the fourteen lookups
      // succeeded.
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // The root cast is still checked and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new FragmentMaterialClaimScanBinding((ConstraintLayout) rootView, btnOk, helpMessage,
          tabLayout1, textView210, textView211, textView212, textView213, textView229, txtCount,
          txtMaterialBatch, txtMaterialCode, txtMaterialName, txtMaterialSpec, viewPager1);
    }
    // Gives the full resource name, like "com.taldetia.rohanpda:id/txt_count". An id unknown to
    // the resources throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
