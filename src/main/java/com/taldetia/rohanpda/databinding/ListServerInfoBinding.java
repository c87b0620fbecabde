/*
 * Binds the list_server_info layout to its root ConstraintLayout and three children: txtName,
 * txtUrl and viewHeader. inflate builds the tree and calls bind; bind finds the three children in
 * that order and either returns a fully populated instance or throws a NullPointerException naming
 * the first ID it could not find.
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

public final class ListServerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final View viewHeader;

  private ListServerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtUrl, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtUrl = txtUrl;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new layout root, which bind needs; attaching
    // is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_server_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServerInfoBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_url;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast fails with ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ListServerInfoBinding((ConstraintLayout) rootView, txtName, txtUrl, viewHeader);
    }
    // id still holds the last ID that was looked up, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
