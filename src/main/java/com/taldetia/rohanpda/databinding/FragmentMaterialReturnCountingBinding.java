/*
 * Binds the fragment_material_return_counting layout: the root ConstraintLayout and sixteen
 * required child views, one final field each. Either inflate overload inflates the layout and
 * delegates to bind, the single path that builds an instance. bind checks the sixteen ids one
 * after another and constructs the object only when all are found; on the first failure it throws
 * with the resource name of that id, so every field of an instance refers to a view of the
 * declared class.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialReturnCountingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  /**
   * A ConstraintLayout helper: visibility set on it is applied to each view it references, so one
   * call shows or hides that set together.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView136;

  @NonNull
  public final TextView textView139;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  /**
   * txtNo is the only EditText here; every other text field is a TextView.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtProductionUnitCode;

  @NonNull
  public final TextView txtProductionUnitName;

  @NonNull
  public final TextView txtStatus;

  private FragmentMaterialReturnCountingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnStartScan,
      @NonNull Group groupInfo, @NonNull TextView labStatus, @NonNull TextView textView,
      @NonNull TextView textView136, @NonNull TextView textView139, @NonNull TextView textView3,
      @NonNull TextView textView38, @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull EditText txtNo, @NonNull TextView txtProductionUnitCode,
      @NonNull TextView txtProductionUnitName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.textView = textView;
    this.textView136 = textView136;
    this.textView139 = textView139;
    this.textView3 = textView3;
    this.textView38 = textView38;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtNo = txtNo;
    this.txtProductionUnitCode = txtProductionUnitCode;
    this.txtProductionUnitName = txtProductionUnitName;
    this.txtStatus = txtStatus;
  }

  /**
   * Covariant override: callers get the ConstraintLayout type directly, the same object bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialReturnCountingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must add getRoot() to a container, which is also
    // when the root's layout_ attributes get parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialReturnCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, which bind would then search as if
    // it were the layout root; false returns the root while parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_material_return_counting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialReturnCountingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so its last value survives a break and tells the code below
    // which lookup failed.
    missingId: {
      // Order matters only for the error: with every view but txt_status present, all fifteen
      // earlier lookups succeed and the message names txt_status.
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

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.group_info;
      // findChildViewById is generic and its result is cast to Group on assignment, so a view of
      // some other class under group_info throws ClassCastException instead of yielding null.
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView136;
      TextView textView136 = ViewBindings.findChildViewById(rootView, id);
      if (textView136 == null) {
        break missingId;
      }

      id = R.id.textView139;
      TextView textView139 = ViewBindings.findChildViewById(rootView, id);
      if (textView139 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_production_unit_code;
      TextView txtProductionUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionUnitCode == null) {
        break missingId;
      }

      id = R.id.txt_production_unit_name;
      TextView txtProductionUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionUnitName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast then requires the root element
      // to be a ConstraintLayout.
      return new FragmentMaterialReturnCountingBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, btnStartScan, groupInfo, labStatus, textView, textView136, textView139,
          textView3, textView38, txtCreateBy, txtCreateTime, txtNo, txtProductionUnitCode,
          txtProductionUnitName, txtStatus);
    }
    // getResourceName gives a package:id/entry name, e.g. one ending in id/txt_status for the case
    // above, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding at once instead of leaving a field null for later code to trip
    // over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
