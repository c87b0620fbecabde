/*
 * Inflates the view_list_view_empty layout, or wraps an existing view, and holds a TextView for a
 * message plus the root ConstraintLayout. The root is exposed twice, through getRoot and through
 * the public listViewEmptyView field, and both refer to the same object. The inflate overloads
 * call bind, which looks up only the message view and takes everything else from the root.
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

import com.taldetia.rohanpda.R;

public final class ViewListViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labMessage;

  /**
   * Always the same object as rootView, because bind assigns both from the root; layout changes to
   * one apply to the other.
   */
  @NonNull
  public final ConstraintLayout listViewEmptyView;

  private ViewListViewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labMessage,
      @NonNull ConstraintLayout listViewEmptyView) {
    this.rootView = rootView;
    this.labMessage = labMessage;
    this.listViewEmptyView = listViewEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is passed, so the parent only shapes the root's
    // layout parameters; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListViewEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // lab_message is the only child looked up; if it is missing, bind throws with its resource
      // name.
      id = R.id.lab_message;
      TextView labMessage = ViewBindings.findChildViewById(rootView, id);
      if (labMessage == null) {
        break missingId;
      }

      // The root's own ID is not checked: the root is used directly as listViewEmptyView, and it
      // must be a ConstraintLayout or this cast throws.
      ConstraintLayout listViewEmptyView = (ConstraintLayout) rootView;

      return new ViewListViewEmptyBinding((ConstraintLayout) rootView, labMessage,
          listViewEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
