/*
 * Inflates the view_main_menu_grid layout, or wraps an existing view, and holds its
 * ConstraintLayout root and nine Buttons named F1 to F9. The two inflate overloads lead to bind,
 * which finds all nine buttons in a fixed order and then builds the binding in one step. If any
 * button is missing, bind throws and no binding exists, so callers can use every button field
 * without a null check. Click handling and labels are left to callers.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ViewMainMenuGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine buttons are independent fields with no array or index, so code that handles them all
   * refers to each one by name.
   */
  @NonNull
  public final Button buttonF1;

  @NonNull
  public final Button buttonF2;

  @NonNull
  public final Button buttonF3;

  @NonNull
  public final Button buttonF4;

  @NonNull
  public final Button buttonF5;

  @NonNull
  public final Button buttonF6;

  @NonNull
  public final Button buttonF7;

  @NonNull
  public final Button buttonF8;

  @NonNull
  public final Button buttonF9;

  private ViewMainMenuGridBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonF1,
      @NonNull Button buttonF2, @NonNull Button buttonF3, @NonNull Button buttonF4,
      @NonNull Button buttonF5, @NonNull Button buttonF6, @NonNull Button buttonF7,
      @NonNull Button buttonF8, @NonNull Button buttonF9) {
    this.rootView = rootView;
    this.buttonF1 = buttonF1;
    this.buttonF2 = buttonF2;
    this.buttonF3 = buttonF3;
    this.buttonF4 = buttonF4;
    this.buttonF5 = buttonF5;
    this.buttonF6 = buttonF6;
    this.buttonF7 = buttonF7;
    this.buttonF8 = buttonF8;
    this.buttonF9 = buttonF9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMenuGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout parameters; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_menu_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainMenuGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // Buttons are checked from button_f1 up to button_f9; if f3 and f7 are both missing, only
      // button_f3 is reported, because the labeled block is left at the first null.
      id = R.id.button_f1;
      // A view found under this ID that is not a Button throws ClassCastException at this
      // assignment, not the missing-view exception.
      Button buttonF1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF1 == null) {
        break missingId;
      }

      id = R.id.button_f2;
      Button buttonF2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF2 == null) {
        break missingId;
      }

      id = R.id.button_f3;
      Button buttonF3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF3 == null) {
        break missingId;
      }

      id = R.id.button_f4;
      Button buttonF4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF4 == null) {
        break missingId;
      }

      id = R.id.button_f5;
      Button buttonF5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF5 == null) {
        break missingId;
      }

      id = R.id.button_f6;
      Button buttonF6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF6 == null) {
        break missingId;
      }

      id = R.id.button_f7;
      Button buttonF7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF7 == null) {
        break missingId;
      }

      id = R.id.button_f8;
      Button buttonF8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF8 == null) {
        break missingId;
      }

      id = R.id.button_f9;
      Button buttonF9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonF9 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast then requires a ConstraintLayout
      // at the top of the layout.
      return new ViewMainMenuGridBinding((ConstraintLayout) rootView, buttonF1, buttonF2, buttonF3,
          buttonF4, buttonF5, buttonF6, buttonF7, buttonF8, buttonF9);
    }
    // The resource name comes from the view's own Resources, so it is the full name of the ID that
    // failed, such as the one for button_f9 if only the last button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
