/*
 * Inflates or wraps the fragment_bluetooth_permissions layout and exposes its FrameLayout root
 * plus one required TextView, textView182. The inflate overloads always inflate detached and add
 * the view to the parent only on request, so bind receives the layout root itself. If textView182
 * is absent, bind throws a NullPointerException that names the missing resource.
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

public final class FragmentBluetoothPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView182;

  private FragmentBluetoothPermissionsBinding(@NonNull FrameLayout rootView,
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
  public static FragmentBluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root, which bind casts to
    // FrameLayout; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_bluetooth_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView182;
      TextView textView182 = ViewBindings.findChildViewById(rootView, id);
      if (textView182 == null) {
        break missingId;
      }

      // The FrameLayout cast fails with a ClassCastException if the layout root is a different
      // container.
      return new FragmentBluetoothPermissionsBinding((FrameLayout) rootView, textView182);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
