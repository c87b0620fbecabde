/*
 * Inflates or wraps the fragment_download_permissions layout and exposes its FrameLayout root plus
 * one required TextView, textView182. inflate always inflates detached and attaches afterwards
 * only on request, so bind receives the layout root. If textView182 cannot be found, bind throws a
 * NullPointerException with that view's resource name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentDownloadPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView182;

  private FragmentDownloadPermissionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView182) {
    this.rootView = rootView;
    this.textView182 = textView182;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens in the next step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView182;
      TextView textView182 = ViewBindings.findChildViewById(rootView, id);
      if (textView182 == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with a ClassCastException if the layout root is another
      // container type.
      return new FragmentDownloadPermissionsBinding((FrameLayout) rootView, textView182);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
