/*
 * Gives typed access to the eight required child views of the search production units layout:
 * clear, next, previous, refresh, search and upper level buttons, a list and a search text box.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks each id
 * up in turn and returns a binding only when every lookup succeeds. When any view is absent, bind
 * throws NullPointerException carrying that view's resource name, so a returned instance never has
 * a null field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySearchProductionUnitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearSearch;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnUpperLevel;

  @NonNull
  public final ListView lsvItems;

  /**
   * The one editable view here; reading its text is left to the code that holds the binding.
   */
  @NonNull
  public final EditText txtSearchWord;

  /**
   * Only bind calls this, after checking each argument, so the constructor stores them without
   * checks.
   */
  private ActivitySearchProductionUnitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearSearch, @NonNull Button btnNextPage, @NonNull Button btnPreviousPage,
      @NonNull Button btnRefresh, @NonNull Button btnSearch, @NonNull Button btnUpperLevel,
      @NonNull ListView lsvItems, @NonNull EditText txtSearchWord) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.btnUpperLevel = btnUpperLevel;
    this.lsvItems = lsvItems;
    this.txtSearchWord = txtSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductionUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root carries no container
    // layout parameters until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductionUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout parameters; attaching is done
    // separately, so attachToParent false leaves parent untouched, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search_production_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that holds these ids; a root that is not a ConstraintLayout passes every
   * lookup and then fails on the cast with ClassCastException.
   */
  @NonNull
  public static ActivitySearchProductionUnitsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first check is btn_clear_search, so a layout lacking both it and txt_search_word reports
    // btn_clear_search; no later id is examined after the break.
    missingId: {
      id = R.id.btn_clear_search;
      Button btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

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

      id = R.id.btn_upper_level;
      Button btnUpperLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpperLevel == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.txt_search_word;
      EditText txtSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchWord == null) {
        break missingId;
      }

      // Reached only after all eight views were found, so every field of the result is non-null.
      return new ActivitySearchProductionUnitsBinding((ConstraintLayout) rootView, btnClearSearch,
          btnNextPage, btnPreviousPage, btnRefresh, btnSearch, btnUpperLevel, lsvItems,
          txtSearchWord);
    }
    // Converts the integer id into a package:type/entry name, for example one ending in
    // :id/txt_search_word, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
