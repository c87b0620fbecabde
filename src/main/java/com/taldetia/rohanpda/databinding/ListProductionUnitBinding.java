/*
 * Binds a list_production_unit row's code, name and type text views to final fields. inflate
 * builds the tree and passes it to bind. bind resolves the three ids in order and returns a
 * binding only if all of them exist, otherwise throwing with the first missing id's resource name.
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

public final class ListProductionUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtType;

  /**
   * Private so that instances are made only by bind, which has already null-checked each view.
   */
  private ListProductionUnitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCode,
      @NonNull TextView txtName, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.txtCode = txtCode;
    this.txtName = txtName;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductionUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductionUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as inflate's return value; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.list_production_unit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductionUnitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // All three views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ListProductionUnitBinding((ConstraintLayout) rootView, txtCode, txtName, txtType);
    }
    // Uses the id left by the failed step, e.g. R.id.txt_type if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
