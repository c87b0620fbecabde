package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pallet_info_boxes_tab.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPalletInfoBoxesTabBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /** The view with the id "@+id/lsv_boxes". */
  @androidx.annotation.NonNull
  public final ListView lsvBoxes;

  /**
   * Private so that bind is the only way to get an instance; every field is therefore a view that
   * was found.
   */
  private FragmentPalletInfoBoxesTabBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ListView lsvBoxes) {
    this.rootView = rootView;
    this.lsvBoxes = lsvBoxes;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoBoxesTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoBoxesTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps it
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pallet_info_boxes_tab, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoBoxesTabBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentPalletInfoBoxesTabBinding((FrameLayout) rootView, lsvBoxes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
