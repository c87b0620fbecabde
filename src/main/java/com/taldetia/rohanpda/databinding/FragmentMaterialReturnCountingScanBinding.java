/*
 * Binds the fragment_material_return_counting_scan layout, keeping the root and four required
 * children: a button, a ListView and two text views. Instances come only from bind, reached
 * directly or through either inflate overload; bind looks the four ids up in order and either
 * returns a fully populated binding or throws naming the first absent id.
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

public final class FragmentMaterialReturnCountingScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrepareOnShelf;

  /**
   * Holds only the ListView reference; its rows come from whatever adapter the caller sets on it.
   */
  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtNumber;

  private FragmentMaterialReturnCountingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrepareOnShelf, @NonNull ListView lsvBoxes, @NonNull TextView txtCount,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnPrepareOnShelf = btnPrepareOnShelf;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialReturnCountingScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialReturnCountingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it; attaching happens below
    // so the inflater returns the root itself.
    View root = inflater.inflate(R.layout.fragment_material_return_counting_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialReturnCountingScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor call and goes straight to the error path
    // with id naming the failed lookup, e.g. R.id.txt_count when btn_prepare_on_shelf and
    // lsv_boxes exist but txt_count does not.
    missingId: {
      id = R.id.btn_prepare_on_shelf;
      Button btnPrepareOnShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnPrepareOnShelf == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new FragmentMaterialReturnCountingScanBinding((ConstraintLayout) rootView,
          btnPrepareOnShelf, lsvBoxes, txtCount, txtNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
