/*
 * Gives typed access to a layout with a Button and a ListView under a ConstraintLayout root.
 * inflate feeds bind, which looks up both views in order and builds the binding only if neither is
 * missing.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityEntityLockInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ListView lsvProperties;

  private ActivityEntityLockInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ListView lsvProperties) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lsvProperties = lsvProperties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityLockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityLockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's root is returned, then adds it to parent
    // only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entity_lock_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityLockInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out to the error below.
    int id;
    // The label and the String declared after the block share a name without conflict. id needs no
    // initializer because each break follows an assignment.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lsv_properties;
      ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
      if (lsvProperties == null) {
        break missingId;
      }

      return new ActivityEntityLockInfoBinding((ConstraintLayout) rootView, btnClose,
          lsvProperties);
    }
    // Only a break reaches this line, so id holds the ID whose lookup returned null. With
    // btn_close present but lsv_properties missing, it holds R.id.lsv_properties.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
