/*
 * Binds the start-menu layout: a ConstraintLayout root holding a ViewPager and a TabLayout. Both
 * inflate overloads build the tree and pass it to bind, which finds the two children, throws a
 * NullPointerException naming the first one missing, and otherwise passes both to the private
 * constructor.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldetia.rohanpda.R;

public final class FragmentStartMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pagesView;

  @NonNull
  public final TabLayout tabLayout1;

  private FragmentStartMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pagesView, @NonNull TabLayout tabLayout1) {
    this.rootView = rootView;
    this.pagesView = pagesView;
    this.tabLayout1 = tabLayout1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater; a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.fragment_start_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // pagesView is checked first, so if both views are missing the exception names pages_view.
    missingId: {
      id = R.id.pages_view;
      ViewPager pagesView = ViewBindings.findChildViewById(rootView, id);
      if (pagesView == null) {
        break missingId;
      }

      id = R.id.tab_layout_1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentStartMenuBinding((ConstraintLayout) rootView, pagesView, tabLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
