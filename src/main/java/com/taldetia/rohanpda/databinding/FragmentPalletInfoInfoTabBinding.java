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
 * A view binding class for the `fragment_pallet_info_info_tab.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPalletInfoInfoTabBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /** The view with the id "@+id/lsv_properties". */
  @androidx.annotation.NonNull
  public final ListView lsvProperties;

  /**
   * Only reachable from bind, so lsvProperties is never null once constructed.
   */
  private FragmentPalletInfoInfoTabBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ListView lsvProperties) {
    this.rootView = rootView;
    this.lsvProperties = lsvProperties;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoInfoTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoInfoTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so one path serves
    // both attach choices.
    View root = inflater.inflate(R.layout.fragment_pallet_info_info_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletInfoInfoTabBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.lsv_properties;
      ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
      if (lsvProperties == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentPalletInfoInfoTabBinding((FrameLayout) rootView, lsvProperties);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
