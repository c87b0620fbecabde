/*
 * Holds typed references to the views of the fragment_settings_list layout: a progress bar, a
 * navigation view, two text views and a card view, under a ConstraintLayout root. inflate produces
 * the tree, and bind resolves the five children in a fixed order. The binding is built only when
 * every one exists; otherwise bind throws a NullPointerException that names the first missing id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.taldetia.rohanpda.R;

public final class FragmentSettingsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final NavigationView settingsNavigation;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtVersion;

  /**
   * Typed as MaterialCardView, so card-specific methods are available without a cast. If the view
   * found under view_waiting has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView viewWaiting;

  private FragmentSettingsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar3, @NonNull NavigationView settingsNavigation,
      @NonNull TextView txtMessage, @NonNull TextView txtVersion,
      @NonNull MaterialCardView viewWaiting) {
    this.rootView = rootView;
    this.progressBar3 = progressBar3;
    this.settingsNavigation = settingsNavigation;
    this.txtMessage = txtMessage;
    this.txtVersion = txtVersion;
    this.viewWaiting = viewWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup uses the R.id constant matching the layout id. Snake_case ids such as
      // settings_navigation map to camelCase fields, while progressBar3 keeps its name as it
      // stands.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.settings_navigation;
      NavigationView settingsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (settingsNavigation == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.view_waiting;
      MaterialCardView viewWaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewWaiting == null) {
        break missingId;
      }

      // Argument order follows the lookup order. txtMessage and txtVersion are both TextViews, so
      // swapping them would compile and bind the wrong views.
      return new FragmentSettingsListBinding((ConstraintLayout) rootView, progressBar3,
          settingsNavigation, txtMessage, txtVersion, viewWaiting);
    }
    // id names the failed lookup here; for example, the message ends in :id/view_waiting if only
    // the card view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
