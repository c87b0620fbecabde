/*
 * Inflates or wraps the fragment_host_setting layout and holds its floating add button, a hosts
 * ListView and three TextViews (labCurrentServer, labSetServerUrlNotification and textView67)
 * under a ConstraintLayout root. The inflate overloads inflate the layout detached, add it to the
 * parent on request, and then call bind. bind resolves the five children in order and builds the
 * holder through the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taldetia.rohanpda.R;

public final class FragmentHostSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextView labCurrentServer;

  @NonNull
  public final TextView labSetServerUrlNotification;

  @NonNull
  public final ListView lsvHosts;

  @NonNull
  public final TextView textView67;

  /**
   * The argument order here matches the call in bind; because the constructor is private, all
   * fields are set once and then stay unchanged.
   */
  private FragmentHostSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull TextView labCurrentServer,
      @NonNull TextView labSetServerUrlNotification, @NonNull ListView lsvHosts,
      @NonNull TextView textView67) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.labCurrentServer = labCurrentServer;
    this.labSetServerUrlNotification = labSetServerUrlNotification;
    this.lsvHosts = lsvHosts;
    this.textView67 = textView67;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so it never reaches addView and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_host_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_add to textView67; for example, if lab_current_server is present but
    // lab_set_server_url_notification is not, the message names the latter.
    missingId: {
      id = R.id.btn_add;
      // The assignment casts the found view to FloatingActionButton, so an ID reused on another
      // view class throws a ClassCastException instead of breaking.
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.lab_current_server;
      TextView labCurrentServer = ViewBindings.findChildViewById(rootView, id);
      if (labCurrentServer == null) {
        break missingId;
      }

      id = R.id.lab_set_server_url_notification;
      TextView labSetServerUrlNotification = ViewBindings.findChildViewById(rootView, id);
      if (labSetServerUrlNotification == null) {
        break missingId;
      }

      id = R.id.lsv_hosts;
      ListView lsvHosts = ViewBindings.findChildViewById(rootView, id);
      if (lsvHosts == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      // All five references are non-null here; the ConstraintLayout cast is the last step that can
      // still fail.
      return new FragmentHostSettingBinding((ConstraintLayout) rootView, btnAdd, labCurrentServer,
          labSetServerUrlNotification, lsvHosts, textView67);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
