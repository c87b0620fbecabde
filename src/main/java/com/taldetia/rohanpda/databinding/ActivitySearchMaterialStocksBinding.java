/*
 * Binds the views of the search material stocks layout to typed fields in one pass, so an activity
 * can reach its buttons, list, search box and labels without repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each of the sixteen
 * required child views by id in a fixed order and builds the instance only when all of them are
 * found. A missing view ends binding with an exception naming that id, so a returned instance
 * never has a null field. Apart from these view references the instance keeps no state.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySearchMaterialStocksBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSearch;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so showing or
   * hiding it affects several views of the layout at once.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labMaterialCount;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView txtBoxCount;

  /**
   * The only editable view in this binding; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText txtMaterialCode;

  @NonNull
  public final TextView txtMaterialCount;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ActivitySearchMaterialStocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull Group groupInfo, @NonNull TextView labMaterialCount,
      @NonNull ListView lsvBoxes, @NonNull TextView textView26, @NonNull TextView textView29,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView txtBoxCount,
      @NonNull EditText txtMaterialCode, @NonNull TextView txtMaterialCount,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.groupInfo = groupInfo;
    this.labMaterialCount = labMaterialCount;
    this.lsvBoxes = lsvBoxes;
    this.textView26 = textView26;
    this.textView29 = textView29;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.txtBoxCount = txtBoxCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialCount = txtMaterialCount;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller attaches getRoot itself.
   */
  @NonNull
  public static ActivitySearchMaterialStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it with addView.
   */
  @NonNull
  public static ActivitySearchMaterialStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent from the layout's root attributes, while the attach step is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_search_material_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, including one inflated elsewhere; rootView
   * must be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivitySearchMaterialStocksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly the absent view; the found views are locals of this block and are dropped on
    // break.
    missingId: {
      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_previous_page;
      Button btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_material_count;
      TextView labMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialCount == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      EditText txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_count;
      TextView txtMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCount == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the new instance can be
      // null.
      return new ActivitySearchMaterialStocksBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, groupInfo, labMaterialCount, lsvBoxes,
          textView26, textView29, textView33, textView35, txtBoxCount, txtMaterialCode,
          txtMaterialCount, txtMaterialName, txtSpecification);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form; for
    // example, if lsv_boxes were absent the message would end with the package name followed by
    // :id/lsv_boxes.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the failure surfaces at bind time with the missing id
    // named, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
