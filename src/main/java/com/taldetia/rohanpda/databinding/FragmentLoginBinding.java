/*
 * Binds the fragment_login layout and holds its two buttons, logo image, progress bar, two
 * TextInputLayout fields and three text views as final fields. inflate builds the view tree and
 * passes it to bind, which finds each child in a fixed order and then builds the binding through
 * the private constructor. The binding does no text handling itself. textPassword and textUsername
 * are TextInputLayout wrappers, so reading what was typed goes through their inner edit field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextInputLayout textPassword;

  @NonNull
  public final TextInputLayout textUsername;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Takes the root plus nine children in the same order bind finds them. Adding a view means
   * changing the field, this parameter list and the call in bind together.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSettings,
      @NonNull Button btnSignIn, @NonNull ImageView imgLogo, @NonNull ProgressBar loginProgress,
      @NonNull TextInputLayout textPassword, @NonNull TextInputLayout textUsername,
      @NonNull TextView txtCopyright, @NonNull TextView txtTitle, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.btnSignIn = btnSignIn;
    this.imgLogo = imgLogo;
    this.loginProgress = loginProgress;
    this.textPassword = textPassword;
    this.textUsername = textUsername;
    this.txtCopyright = txtCopyright;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, and addView below does the attach. As a result the
    // inflater's return value is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs nine lookups. The return is reached only when all of them are non-null, and any null
   * breaks out to the throw after the block.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.text_password;
      // The lookup is generic and returns whatever type the assignment asks for. A view with this
      // id but a different class would fail here with ClassCastException rather than with the
      // missing-view error.
      TextInputLayout textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextInputLayout textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.txt_copyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, btnSettings, btnSignIn, imgLogo,
          loginProgress, textPassword, textUsername, txtCopyright, txtTitle, txtVersion);
    }
    // id still holds the last id tried. With txt_title missing but all earlier views present, the
    // message names txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
