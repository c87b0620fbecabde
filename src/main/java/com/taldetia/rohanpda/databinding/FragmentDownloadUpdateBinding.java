/*
 * Inflates or wraps the fragment_download_update layout and holds twelve child views under a
 * FrameLayout root: skip and update buttons, a MaterialCardView, a ProgressBar and eight
 * TextViews. Both inflate overloads inflate the layout detached, add it to the parent on request,
 * and then call bind. bind looks up every child in field order and creates the holder through the
 * private constructor only when all twelve are present. Otherwise it throws a NullPointerException
 * that names the first child it could not find, so callers never receive a partially filled
 * binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.taldetia.rohanpda.R;

public final class FragmentDownloadUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView181;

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
   * The parameter order matches the argument order in bind; the constructor is private, so bind is
   * the only way to build an instance.
   */
  private FragmentDownloadUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnUpdate, @NonNull MaterialCardView materialCardView,
      @NonNull ProgressBar progressBar1, @NonNull TextView textView181, @NonNull TextView textView88,
      @NonNull TextView textView90, @NonNull TextView textView92, @NonNull TextView txtDescription,
      @NonNull TextView txtLevel, @NonNull TextView txtReleaseTime, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUpdate = btnUpdate;
    this.materialCardView = materialCardView;
    this.progressBar1 = progressBar1;
    this.textView181 = textView181;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout root rather than parent;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_download_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from btn_skip to txt_version, and id tracks the current one; if
    // progress_bar_1 and txt_level are both missing, the message names only progress_bar_1.
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      // The result type comes from the assignment target, so a view with this ID that is not a
      // MaterialCardView throws a ClassCastException here instead of breaking out of the block.
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      // A missing ProgressBar fails the whole bind just as a missing TextView does; no child in
      // this layout is optional.
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView181;
      TextView textView181 = ViewBindings.findChildViewById(rootView, id);
      if (textView181 == null) {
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

      // The four txt_ views are checked after the numbered TextViews, so a gap among the numbered
      // ones is reported first.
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

      // All twelve references are non-null when the constructor runs, and the FrameLayout cast is
      // the final check.
      return new FragmentDownloadUpdateBinding((FrameLayout) rootView, btnSkip, btnUpdate,
          materialCardView, progressBar1, textView181, textView88, textView90, textView92,
          txtDescription, txtLevel, txtReleaseTime, txtVersion);
    }
    // Only a break reaches this point, so id names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
