/*
 * Binds the small list_material_inspection layout: a ConstraintLayout root holding one ImageView
 * and two TextViews. inflate produces the view and bind resolves those three children by id, then
 * returns a binding exposing them as public final fields. If any child is missing, bind throws a
 * NullPointerException naming the first missing id instead of returning a binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListMaterialInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icoIsOk;

  @NonNull
  public final TextView txtCheckRule;

  @NonNull
  public final TextView txtRemark;

  /**
   * Private. The only caller is bind, which passes all three children after checking each one.
   */
  private ListMaterialInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icoIsOk, @NonNull TextView txtCheckRule, @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.icoIsOk = icoIsOk;
    this.txtCheckRule = txtCheckRule;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, for callers that add it somewhere
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and handled by addView below, so the same root always flows into
    // bind.
    View root = inflater.inflate(R.layout.list_material_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialInspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three checks run in order: ico_is_ok, txt_check_rule, then txt_remark. A break at any of
    // them leaves id naming the view that failed.
    missingId: {
      id = R.id.ico_is_ok;
      ImageView icoIsOk = ViewBindings.findChildViewById(rootView, id);
      if (icoIsOk == null) {
        break missingId;
      }

      id = R.id.txt_check_rule;
      TextView txtCheckRule = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckRule == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new ListMaterialInspectionBinding((ConstraintLayout) rootView, icoIsOk, txtCheckRule,
          txtRemark);
    }
    // Maps the failing id to its resource name so that the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
