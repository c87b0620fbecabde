/*
 * Connects the activity_pre_off_shelf layout to typed fields: a button, a list view and two text
 * views under a ConstraintLayout root. Both inflate overloads create the layout and hand the root
 * to bind. bind looks up each child in a fixed order and either returns a fully populated instance
 * or throws naming the first view it could not find. Callers reach the root through getRoot, so
 * the layout can be set as content or added to a container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityPreOffShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOffShelf;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView173;

  @NonNull
  public final TextView txtCount;

  /**
   * Only bind calls this, after all four lookups succeeded, which is what keeps every public field
   * non-null.
   */
  private ActivityPreOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOffShelf, @NonNull ListView lsvBoxes, @NonNull TextView textView173,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOffShelf = btnOffShelf;
    this.lsvBoxes = lsvBoxes;
    this.textView173 = textView173;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself, which is what bind
    // needs. The parent is still used for layout params, and the addView below attaches only when
    // the caller asks.
    View root = inflater.inflate(R.layout.activity_pre_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreOffShelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the return to the error path with id left at the failing view.
    // The order matters: if both lsv_boxes and txt_count are missing, only lsv_boxes is named.
    missingId: {
      id = R.id.btn_off_shelf;
      Button btnOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnOffShelf == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView173;
      TextView textView173 = ViewBindings.findChildViewById(rootView, id);
      if (textView173 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityPreOffShelfBinding((ConstraintLayout) rootView, btnOffShelf, lsvBoxes,
          textView173, txtCount);
    }
    // For a missing count text, id is R.id.txt_count and the message ends with
    // com.taldetia.rohanpda:id/txt_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
