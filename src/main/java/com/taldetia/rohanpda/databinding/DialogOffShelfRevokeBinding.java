/*
 * Binds the dialog_off_shelf_revoke layout: two TextViews and the editable txtStockLocation.
 * inflate creates the layout and passes its root to bind, which checks the three IDs in order and
 * throws on the first one absent. The binding only holds the references, and callers read the
 * entered text themselves.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogOffShelfRevokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView171;

  @NonNull
  public final TextView textView172;

  /**
   * This is the only input view in the layout. Its text is not read or checked here.
   */
  @NonNull
  public final EditText txtStockLocation;

  private DialogOffShelfRevokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView171, @NonNull TextView textView172,
      @NonNull EditText txtStockLocation) {
    this.rootView = rootView;
    this.textView171 = textView171;
    this.textView172 = textView172;
    this.txtStockLocation = txtStockLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOffShelfRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOffShelfRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching happens below, and a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_off_shelf_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOffShelfRevokeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // If textView172 and txt_stock_location are both absent, the break at textView172 leaves its
      // ID in id, so only textView172 is reported.
      id = R.id.textView171;
      TextView textView171 = ViewBindings.findChildViewById(rootView, id);
      if (textView171 == null) {
        break missingId;
      }

      id = R.id.textView172;
      TextView textView172 = ViewBindings.findChildViewById(rootView, id);
      if (textView172 == null) {
        break missingId;
      }

      id = R.id.txt_stock_location;
      EditText txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogOffShelfRevokeBinding((ConstraintLayout) rootView, textView171, textView172,
          txtStockLocation);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
