/*
 * Binds the list_material_claim layout, whose root ConstraintLayout holds seven required TextViews
 * and no header view. inflate creates the view hierarchy and passes its root to bind. bind
 * resolves each TextView by id in a fixed order before calling the private constructor. Fields are
 * final and public, so after bind succeeds callers read or set the text views directly. A missing
 * id aborts with a NullPointerException that names the id.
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

public final class ListMaterialClaimBinding implements ViewBinding {
  /**
   * Root of the row. The root is never looked up by id; bind takes it directly and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCraftGroup;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtProductionUnits;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  /**
   * Seven views plus the root, assigned one-to-one. Nothing here validates, because bind has
   * already rejected null lookups.
   */
  private ListMaterialClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCraftGroup, @NonNull TextView txtCreateBy,
      @NonNull TextView txtCreateTime, @NonNull TextView txtNumber,
      @NonNull TextView txtProductionUnits, @NonNull TextView txtSourceType,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtCraftGroup = txtCraftGroup;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtNumber = txtNumber;
    this.txtProductionUnits = txtProductionUnits;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the
    // caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives one code path for bind,
    // whichever way the caller asked for attachment.
    View root = inflater.inflate(R.layout.list_material_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialClaimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup so that, after a break, it always names the view that
    // was not found. Without this, the error message could name the wrong id.
    missingId: {
      id = R.id.txt_craft_group;
      TextView txtCraftGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCraftGroup == null) {
        break missingId;
      }

      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_production_units;
      TextView txtProductionUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionUnits == null) {
        break missingId;
      }

      id = R.id.txt_source_type;
      TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceType == null) {
        break missingId;
      }

      // txt_status is checked last. A layout missing only this view still fails after the six
      // earlier lookups succeed.
      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Every field is known to be non-null at
      // this point.
      return new ListMaterialClaimBinding((ConstraintLayout) rootView, txtCraftGroup, txtCreateBy,
          txtCreateTime, txtNumber, txtProductionUnits, txtSourceType, txtStatus);
    }
    // Reached only through a break. The thrown message has the form of the fixed prefix followed
    // by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
