/*
 * Binds the activity_search_material layout to a holder of its root and seven child views: four
 * buttons, a list, a text view and an EditText. Callers either inflate, which builds the tree from
 * the layout resource and then binds it, or call bind on a tree they already have. bind fetches
 * each child by id in a fixed order and constructs the holder only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySearchMaterialBinding implements ViewBinding {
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

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final TextView textView146;

  @NonNull
  public final EditText txtSearchWords;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivitySearchMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull ListView lsvMaterials, @NonNull TextView textView146,
      @NonNull EditText txtSearchWords) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.lsvMaterials = lsvMaterials;
    this.textView146 = textView146;
    this.txtSearchWords = txtSearchWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, since LayoutInflater would
    // return the parent if told to attach. With a parent, the root still gets layout params from
    // it.
    View root = inflater.inflate(R.layout.activity_search_material, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.textView146;
      TextView textView146 = ViewBindings.findChildViewById(rootView, id);
      if (textView146 == null) {
        break missingId;
      }

      id = R.id.txt_search_words;
      // The generic lookup takes its type from this variable, so a view with this id that is not
      // an EditText throws ClassCastException here.
      EditText txtSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchWords == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivitySearchMaterialBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, lsvMaterials, textView146, txtSearchWords);
    }
    // If btn_search and lsv_materials are both absent, btn_search is checked first, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
