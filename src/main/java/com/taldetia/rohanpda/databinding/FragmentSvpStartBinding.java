/*
 * Keeps typed references to six required views of one layout under a ConstraintLayout root: three
 * buttons and three text views. Each inflate overload produces a view tree and passes it to bind.
 * bind verifies every id before calling the private constructor and throws on the first absence.
 * Because the fields are public and final, callers read views directly and cannot swap them after
 * binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSvpStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmCompleted;

  @NonNull
  public final Button btnCreateNewTruck;

  @NonNull
  public final Button btnRecent;

  @NonNull
  public final TextView textView184;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCodeType;

  private FragmentSvpStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmCompleted, @NonNull Button btnCreateNewTruck,
      @NonNull Button btnRecent, @NonNull TextView textView184, @NonNull TextView txtCode,
      @NonNull TextView txtCodeType) {
    this.rootView = rootView;
    this.btnConfirmCompleted = btnConfirmCompleted;
    this.btnCreateNewTruck = btnCreateNewTruck;
    this.btnRecent = btnRecent;
    this.textView184 = textView184;
    this.txtCode = txtCode;
    this.txtCodeType = txtCodeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvpStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvpStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root that bind casts.
    // Attaching is done separately and only when requested; that path calls addView on parent, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_svp_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvpStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports: if btn_confirm_completed and
      // txt_code are both absent, only btn_confirm_completed is named.
      id = R.id.btn_confirm_completed;
      Button btnConfirmCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCompleted == null) {
        break missingId;
      }

      id = R.id.btn_create_new_truck;
      Button btnCreateNewTruck = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewTruck == null) {
        break missingId;
      }

      id = R.id.btn_recent;
      Button btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
        break missingId;
      }

      id = R.id.textView184;
      TextView textView184 = ViewBindings.findChildViewById(rootView, id);
      if (textView184 == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_code_type;
      TextView txtCodeType = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeType == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null views; the cast still requires
      // a ConstraintLayout root.
      return new FragmentSvpStartBinding((ConstraintLayout) rootView, btnConfirmCompleted,
          btnCreateNewTruck, btnRecent, textView184, txtCode, txtCodeType);
    }
    // Example: if txt_code_type alone is absent, the five earlier lookups pass and id holds
    // R.id.txt_code_type, so the message names a resource of the form package:id/txt_code_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
