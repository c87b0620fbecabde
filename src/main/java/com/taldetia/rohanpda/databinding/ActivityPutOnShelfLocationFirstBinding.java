/*
 * Gives typed access to a ConstraintLayout-rooted layout that must hold two Buttons, a ListView,
 * an EditText and four TextViews. inflate forwards the inflated root to bind. bind finds all eight
 * children by ID and stops at the first missing one with an exception naming it. Otherwise it
 * passes them to the private constructor, so every public field is non-null.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityPutOnShelfLocationFirstBinding implements ViewBinding {
  /**
   * Private, and typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeLocation;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView txtCount;

  /**
   * The only field declared as EditText. txtNo below is a plain TextView, and since EditText
   * extends TextView, a txt_no view of either type would still fit that field.
   */
  @NonNull
  public final EditText txtLocationCode;

  @NonNull
  public final TextView txtNo;

  /**
   * Parameter order matches the field order and the constructor call in bind, so both must change
   * together.
   */
  private ActivityPutOnShelfLocationFirstBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull Button btnChangeLocation, @NonNull Button btnSubmit,
                                                 @NonNull ListView lsvBoxes, @NonNull TextView textView3,
                                                 @NonNull TextView textView45, @NonNull TextView txtCount,
                                                 @NonNull EditText txtLocationCode, @NonNull TextView txtNo) {
    this.rootView = rootView;
    this.btnChangeLocation = btnChangeLocation;
    this.btnSubmit = btnSubmit;
    this.lsvBoxes = lsvBoxes;
    this.textView3 = textView3;
    this.textView45 = textView45;
    this.txtCount = txtCount;
    this.txtLocationCode = txtLocationCode;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutOnShelfLocationFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until the view is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutOnShelfLocationFirstBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root itself is returned for bind rather than parent.
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_put_on_shelf_location_first, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. This throws NullPointerException when attachToParent is
      // true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutOnShelfLocationFirstBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // When only txt_location_code is missing, the six earlier lookups succeed, the seventh breaks
    // out, and id is R.id.txt_location_code at the throw.
    missingId: {
      id = R.id.btn_change_location;
      Button btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLocation == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      // The inferred type is EditText. A txt_location_code view of another type throws
      // ClassCastException here instead of reaching the null check.
      EditText txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPutOnShelfLocationFirstBinding((ConstraintLayout) rootView,
          btnChangeLocation, btnSubmit, lsvBoxes, textView3, textView45, txtCount, txtLocationCode,
          txtNo);
    }
    // Gives the message the resource name of the first missing view. An ID with no name would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
