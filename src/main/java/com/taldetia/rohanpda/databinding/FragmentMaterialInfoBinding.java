/*
 * Holds the views of the fragment_material_info layout: its root and thirteen required children as
 * final fields, so callers reach widgets without repeated lookups. Both inflate overloads pass the
 * inflated root to bind, which finds each child by id in a fixed order and only then calls the
 * private constructor. A missing child makes bind throw, so no field of an instance is ever null.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialInfoBinding implements ViewBinding {
  /**
   * Comes from the view handed to bind, which casts it, so the layout's root element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnQueryStocks;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView72;

  /**
   * The only field declared as EditText, so editing calls on it need no cast; the other text
   * fields are plain TextViews.
   */
  @NonNull
  public final EditText txtCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private FragmentMaterialInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMore,
      @NonNull Button btnQueryStocks, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull ImageView imgPicture, @NonNull ProgressBar progressBar1,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView72,
      @NonNull EditText txtCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnQueryStocks = btnQueryStocks;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.imgPicture = imgPicture;
    this.progressBar1 = progressBar1;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView72 = textView72;
    this.txtCode = txtCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params for the root, so its
   * layout_ attributes take effect only once the caller adds getRoot() to a parent.
   */
  @NonNull
  public static FragmentMaterialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true the inflater returns the parent, not the
    // layout root that bind needs; passing parent still lets the root's layout params be created
    // for that container.
    View root = inflater.inflate(R.layout.fragment_material_info, parent, false);
    // Attaching afterwards keeps the layout root as the value passed to bind; this path needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that was
    // not found; falling through to the return means every view was present.
    missingId: {
      // Checks run in this order, so the error names the first missing view in the sequence: if
      // btn_more exists but btn_query_stocks does not, the block exits with id equal to
      // R.id.btn_query_stocks and nothing after it is looked up.
      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_query_stocks;
      Button btnQueryStocks = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryStocks == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.txt_code;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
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

      return new FragmentMaterialInfoBinding((ConstraintLayout) rootView, btnMore, btnQueryStocks,
          btnSearch, btnSearchMore, imgPicture, progressBar1, textView20, textView22, textView72,
          txtCode, txtMaterialCode, txtMaterialName, txtSpecification);
    }
    // Reached only through a break; getResourceName converts the leftover id into a name of the
    // form package:id/entry, e.g. one ending in id/btn_query_stocks for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
