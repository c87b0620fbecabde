/*
 * Holds typed references to the list view and two text views of the delivery mix inspection
 * layout. inflate creates the layout and hands it to bind. bind looks up the three views in order
 * and throws a NullPointerException naming the first one it cannot find; otherwise it builds the
 * instance around the root, cast to ConstraintLayout.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityDeliveryMixInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView150;

  @NonNull
  public final TextView txtCount;

  /**
   * Private, so the only route to an instance is bind, after all three views were found.
   */
  private ActivityDeliveryMixInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lsvBoxes, @NonNull TextView textView150, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.lsvBoxes = lsvBoxes;
    this.textView150 = textView150;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryMixInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryMixInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params, while attaching is left to addView below;
    // with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_delivery_mix_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryMixInspectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView150;
      TextView textView150 = ViewBindings.findChildViewById(rootView, id);
      if (textView150 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivityDeliveryMixInspectionBinding((ConstraintLayout) rootView, lsvBoxes,
          textView150, txtCount);
    }
    // id names the lookup that failed, for example R.id.txt_count when lsv_boxes and textView150
    // were both found, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
