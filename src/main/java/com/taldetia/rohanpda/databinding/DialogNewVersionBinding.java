/*
 * Binds the dialog_new_version layout, whose eight views are all TextViews, so the dialog only
 * displays text and takes no input. inflate produces the layout and hands its root to bind, which
 * looks up each view by ID in a fixed order. If any view is absent, bind throws naming the first
 * missing ID, and no binding object is returned. Once built, the object only exposes the views for
 * callers to fill.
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

public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labDescription;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtReleaseTime;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, and reached only from bind after every lookup succeeded, so all eight fields are
   * non-null.
   */
  private DialogNewVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labDescription, @NonNull TextView textView88, @NonNull TextView textView90,
      @NonNull TextView textView92, @NonNull TextView txtDescription, @NonNull TextView txtLevel,
      @NonNull TextView txtReleaseTime, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.labDescription = labDescription;
    this.textView88 = textView88;
    this.textView90 = textView90;
    this.textView92 = textView92;
    this.txtDescription = txtDescription;
    this.txtLevel = txtLevel;
    this.txtReleaseTime = txtReleaseTime;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument inflate, the root's layout_ attributes are
    // ignored. With a parent, they are resolved against its type.
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so when txt_level and txt_version are both
      // absent, id still holds txt_level at the break, and only txt_level is reported.
      id = R.id.lab_description;
      TextView labDescription = ViewBindings.findChildViewById(rootView, id);
      if (labDescription == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_release_time;
      TextView txtReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseTime == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block.
      return new DialogNewVersionBinding((ConstraintLayout) rootView, labDescription, textView88,
          textView90, textView92, txtDescription, txtLevel, txtReleaseTime, txtVersion);
    }
    // The numeric ID is turned into its resource name so the message shows the failing ID rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
