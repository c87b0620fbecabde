/*
 * Gives typed access to the seventeen views of the activity_logistics_cabinet_info layout: two
 * buttons, an editable code field, a ConstraintLayout Group and thirteen text views, all under a
 * ConstraintLayout root. Inflation and direct binding both end in bind. bind resolves every id in
 * the same order as the fields and constructor parameters, then either builds the binding once all
 * are present or throws a NullPointerException for the first absent one. All fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityLogisticsCabinetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogisticsCabinetReturn;

  @NonNull
  public final Button btnSearch;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility shows or hides them together.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView117;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView txtCapacity;

  /**
   * The only editable field among the bound views; every other txt field is a TextView.
   */
  @NonNull
  public final EditText txtCode;

  @NonNull
  public final TextView txtEnableStatus;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtWidth;

  /**
   * Parameter order matches the field order and the lookup order in bind, so adding a view means
   * adding it in all three places, plus the call at the end of bind.
   */
  private ActivityLogisticsCabinetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogisticsCabinetReturn, @NonNull Button btnSearch,
      @NonNull Group groupInfo, @NonNull TextView textView110, @NonNull TextView textView112,
      @NonNull TextView textView113, @NonNull TextView textView115, @NonNull TextView textView117,
      @NonNull TextView textView119, @NonNull TextView textView63, @NonNull TextView txtCapacity,
      @NonNull EditText txtCode, @NonNull TextView txtEnableStatus, @NonNull TextView txtHeight,
      @NonNull TextView txtLength, @NonNull TextView txtStatus, @NonNull TextView txtWidth) {
    this.rootView = rootView;
    this.btnLogisticsCabinetReturn = btnLogisticsCabinetReturn;
    this.btnSearch = btnSearch;
    this.groupInfo = groupInfo;
    this.textView110 = textView110;
    this.textView112 = textView112;
    this.textView113 = textView113;
    this.textView115 = textView115;
    this.textView117 = textView117;
    this.textView119 = textView119;
    this.textView63 = textView63;
    this.txtCapacity = txtCapacity;
    this.txtCode = txtCode;
    this.txtEnableStatus = txtEnableStatus;
    this.txtHeight = txtHeight;
    this.txtLength = txtLength;
    this.txtStatus = txtStatus;
    this.txtWidth = txtWidth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsCabinetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsCabinetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false keeps the returned view as this
    // layout's root while still giving it the parent's layout params. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logistics_cabinet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsCabinetInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_logistics_cabinet_return;
      // Each lookup stores its id before searching, so when a view is missing the break leaves id
      // holding exactly that view's id.
      Button btnLogisticsCabinetReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogisticsCabinetReturn == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.group_info;
      // Group is a View subclass, so it is looked up by id like the widgets around it.
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.textView110;
      TextView textView110 = ViewBindings.findChildViewById(rootView, id);
      if (textView110 == null) {
        break missingId;
      }

      id = R.id.textView112;
      TextView textView112 = ViewBindings.findChildViewById(rootView, id);
      if (textView112 == null) {
        break missingId;
      }

      id = R.id.textView113;
      TextView textView113 = ViewBindings.findChildViewById(rootView, id);
      if (textView113 == null) {
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = ViewBindings.findChildViewById(rootView, id);
      if (textView115 == null) {
        break missingId;
      }

      id = R.id.textView117;
      TextView textView117 = ViewBindings.findChildViewById(rootView, id);
      if (textView117 == null) {
        break missingId;
      }

      id = R.id.textView119;
      TextView textView119 = ViewBindings.findChildViewById(rootView, id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.txt_capacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txt_code;
      // The generic result is cast to EditText on assignment; if the txt_code view were a plain
      // TextView, this line would throw ClassCastException rather than break.
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_enable_status;
      TextView txtEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEnableStatus == null) {
        break missingId;
      }

      id = R.id.txt_height;
      TextView txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txt_length;
      TextView txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_width;
      TextView txtWidth = ViewBindings.findChildViewById(rootView, id);
      if (txtWidth == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityLogisticsCabinetInfoBinding((ConstraintLayout) rootView,
          btnLogisticsCabinetReturn, btnSearch, groupInfo, textView110, textView112, textView113,
          textView115, textView117, textView119, textView63, txtCapacity, txtCode, txtEnableStatus,
          txtHeight, txtLength, txtStatus, txtWidth);
    }
    // Example: with btn_search present but group_info absent, the break at the group check leaves
    // id as R.id.group_info, so the message names group_info and no later view is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
