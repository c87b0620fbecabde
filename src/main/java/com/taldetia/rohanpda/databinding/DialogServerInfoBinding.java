/*
 * Gives typed access to the views of the dialog_server_info layout: a switch, two labels and two
 * edit fields. Both inflate overloads build the view tree and pass it to bind, which looks up
 * every required child by id and throws if one is missing. A returned binding therefore holds no
 * null fields, and it keeps no state beyond these final references.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.taldetia.rohanpda.R;

public final class DialogServerInfoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final SwitchMaterial swiSetActive;

  public final TextView textView163;

  public final TextView textView165;

  public final EditText txtServerName;

  public final EditText txtServerUrl;

  private DialogServerInfoBinding(ConstraintLayout rootView, SwitchMaterial swiSetActive,
      TextView textView163, TextView textView165, EditText txtServerName, EditText txtServerUrl) {
    this.rootView = rootView;
    this.swiSetActive = swiSetActive;
    this.textView163 = textView163;
    this.textView165 = textView165;
    this.txtServerName = txtServerName;
    this.txtServerUrl = txtServerUrl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogServerInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  public static DialogServerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView below; passing
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_server_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogServerInfoBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the first
    // view that was not found.
    missingId: {
      id = R.id.swi_set_active;
      SwitchMaterial swiSetActive = ViewBindings.findChildViewById(rootView, id);
      if (swiSetActive == null) {
        break missingId;
      }

      id = R.id.textView163;
      TextView textView163 = ViewBindings.findChildViewById(rootView, id);
      if (textView163 == null) {
        break missingId;
      }

      id = R.id.textView165;
      TextView textView165 = ViewBindings.findChildViewById(rootView, id);
      if (textView165 == null) {
        break missingId;
      }

      id = R.id.txt_server_name;
      EditText txtServerName = ViewBindings.findChildViewById(rootView, id);
      if (txtServerName == null) {
        break missingId;
      }

      id = R.id.txt_server_url;
      EditText txtServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtServerUrl == null) {
        break missingId;
      }

      return new DialogServerInfoBinding((ConstraintLayout) rootView, swiSetActive, textView163,
          textView165, txtServerName, txtServerUrl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
