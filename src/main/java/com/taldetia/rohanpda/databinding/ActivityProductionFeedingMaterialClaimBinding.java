/*
 * Gives typed access to a layout whose root is a ConstraintLayout and which must contain one
 * Button, one ListView and three TextViews. The inflate overloads build the view tree and pass its
 * root to bind, and bind can also be called on a tree built elsewhere. bind looks up every child
 * first and calls the constructor last, so a returned binding never holds a null field; the first
 * missing child stops it with an exception that names that child.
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

public final class ActivityProductionFeedingMaterialClaimBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtStationCode;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view before
   * calling this.
   */
  private ActivityProductionFeedingMaterialClaimBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull Button btnFinish, @NonNull ListView lsvBoxes, @NonNull TextView textView14,
                                                        @NonNull TextView txtCount, @NonNull TextView txtStationCode) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.lsvBoxes = lsvBoxes;
    this.textView14 = textView14;
    this.txtCount = txtCount;
    this.txtStationCode = txtStationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionFeedingMaterialClaimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionFeedingMaterialClaimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the new root itself rather than
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_production_feeding_material_claim, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation. parent must not be null when attachToParent
      // is true, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionFeedingMaterialClaimBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // id is declared outside the labelled block so it still holds the failing ID after a break.
    // For example, if only lsv_boxes is absent, id equals R.id.lsv_boxes when control reaches the
    // throw.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_station_code;
      TextView txtStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCode == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityProductionFeedingMaterialClaimBinding((ConstraintLayout) rootView,
          btnFinish, lsvBoxes, textView14, txtCount, txtStationCode);
    }
    // getResourceName turns the stored integer into the full package:id/entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
