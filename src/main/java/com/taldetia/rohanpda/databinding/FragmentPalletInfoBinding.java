/*
 * Provides typed fields for the fragment_pallet_info layout, which holds a button, an EditText, a
 * text view, a TabLayout and a ViewPager. inflate creates the tree and passes its root to bind.
 * bind checks the five ids in a fixed order and returns a binding only when all exist, otherwise
 * throwing with the first missing name.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldetia.rohanpda.R;

public final class FragmentPalletInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView216;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls it only after each of the five lookups has returned a view, so every field
   * is non-null.
   */
  private FragmentPalletInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull TabLayout tabLayout, @NonNull TextView textView216, @NonNull EditText txtCode,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.tabLayout = tabLayout;
    this.textView216 = textView216;
    this.txtCode = txtCode;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the inflated root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pallet_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPalletInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_search is looked up first, so a layout missing both it and view_pager reports
      // btn_search.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // child checks pass.
      return new FragmentPalletInfoBinding((ConstraintLayout) rootView, btnSearch, tabLayout,
          textView216, txtCode, viewPager);
    }
    // Produces, for example, "com.taldetia.rohanpda:id/view_pager" when viewPager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
