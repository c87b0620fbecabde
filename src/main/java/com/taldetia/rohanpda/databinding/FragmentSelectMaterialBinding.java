/*
 * Holds typed references to the views of the fragment_select_material layout: a list, a progress
 * bar, a swipe-to-refresh container and a Material text input under a ConstraintLayout root.
 * inflate creates the tree, and bind checks all four children in order. The binding is returned
 * only when each was found; otherwise bind throws with the first missing id's name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class FragmentSelectMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  /**
   * This is the TextInputLayout wrapper, not the text field itself. Its text is reached through
   * getEditText, which may return null if the layout holds no EditText.
   */
  @NonNull
  public final TextInputLayout txtSearchWords;

  private FragmentSelectMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lsvMaterials, @NonNull ProgressBar progressBar1,
      @NonNull SwipeRefreshLayout swipeRefresh1, @NonNull TextInputLayout txtSearchWords) {
    this.rootView = rootView;
    this.lsvMaterials = lsvMaterials;
    this.progressBar1 = progressBar1;
    this.swipeRefresh1 = swipeRefresh1;
    this.txtSearchWords = txtSearchWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is lsv_materials, progress_bar_1, swipe_refresh_1, txt_search_words. When
    // several are missing, the earliest in this order is the one named in the exception.
    missingId: {
      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // swipe_refresh_1 is also used by the printer selection layout. The search is limited to
      // this root, so the two do not clash.
      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      id = R.id.txt_search_words;
      TextInputLayout txtSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchWords == null) {
        break missingId;
      }

      return new FragmentSelectMaterialBinding((ConstraintLayout) rootView, lsvMaterials,
          progressBar1, swipeRefresh1, txtSearchWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
