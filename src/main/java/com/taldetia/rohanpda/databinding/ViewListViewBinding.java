/*
 * Inflates the view_list_view layout, or wraps an existing view, and holds its ConstraintLayout
 * root and the one ListView inside it. Both inflate overloads go through bind, which finds the
 * list or throws. The binding holds views only; it does not set up any adapter or list content.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ViewListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is looked up; callers attach their adapter and listeners to it.
   */
  @NonNull
  public final ListView listView;

  private ViewListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout parameters for the root; attaching is left to the
    // check below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.view_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.list_view;
      // The search looks below the root; a ListView that is itself the root would not be found,
      // and bind would report list_view as missing.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast runs only after the list is found, and it fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ViewListViewBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
