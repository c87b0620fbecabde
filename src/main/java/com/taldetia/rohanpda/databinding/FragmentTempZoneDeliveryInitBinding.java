/*
 * Keeps typed references to a ProgressBar and a TextView under a FrameLayout root. inflate builds
 * the tree from the layout resource, attaches it only on request, and returns bind's result. bind
 * requires both views, with the ProgressBar checked first, and throws naming the missing id before
 * any binding is created.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentTempZoneDeliveryInitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView167;

  private FragmentTempZoneDeliveryInitBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView167) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView167 = textView167;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempZoneDeliveryInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempZoneDeliveryInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the FrameLayout root that bind casts.
    // Attaching happens below, and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_temp_zone_delivery_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempZoneDeliveryInitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names progressBar2, not textView167.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView167;
      TextView textView167 = ViewBindings.findChildViewById(rootView, id);
      if (textView167 == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires a FrameLayout root and fails with a
      // ClassCastException otherwise.
      return new FragmentTempZoneDeliveryInitBinding((FrameLayout) rootView, progressBar2,
          textView167);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
