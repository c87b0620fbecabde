/*
 * Gives typed access to the seven child views of the fragment_pst_picking layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and bind can also wrap a root that
 * was inflated elsewhere. bind resolves every child by id before the private constructor runs, so
 * an instance exists only when all seven views were found. Each public final field then stays
 * fixed to that view object.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentPstPickingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectMaterial;

  @NonNull
  public final Button btnTransferTo;

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final TextView textView200;

  @NonNull
  public final TextView textView201;

  @NonNull
  public final TextView txtSourceLocationCode;

  @NonNull
  public final TextView txtSummary;

  private FragmentPstPickingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectMaterial, @NonNull Button btnTransferTo,
      @NonNull ListView lsvMaterials, @NonNull TextView textView200,
      @NonNull TextView textView201, @NonNull TextView txtSourceLocationCode,
      @NonNull TextView txtSummary) {
    this.rootView = rootView;
    this.btnSelectMaterial = btnSelectMaterial;
    this.btnTransferTo = btnTransferTo;
    this.lsvMaterials = lsvMaterials;
    this.textView200 = textView200;
    this.textView201 = textView201;
    this.txtSourceLocationCode = txtSourceLocationCode;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPstPickingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPstPickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_pst_picking, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPstPickingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The return at the end of this block is reached only when every lookup succeeded; any break
    // skips it and goes to the throw below, with id still holding the id that failed. Lookups run
    // in the listed order, so if lsv_materials and txt_summary were both absent, the checks stop
    // at lsv_materials and only that name is reported.
    missingId: {
      id = R.id.btn_select_material;
      Button btnSelectMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMaterial == null) {
        break missingId;
      }

      id = R.id.btn_transfer_to;
      Button btnTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferTo == null) {
        break missingId;
      }

      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.textView200;
      TextView textView200 = ViewBindings.findChildViewById(rootView, id);
      if (textView200 == null) {
        break missingId;
      }

      id = R.id.textView201;
      TextView textView201 = ViewBindings.findChildViewById(rootView, id);
      if (textView201 == null) {
        break missingId;
      }

      id = R.id.txt_source_location_code;
      TextView txtSourceLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceLocationCode == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      return new FragmentPstPickingBinding((ConstraintLayout) rootView, btnSelectMaterial,
          btnTransferTo, lsvMaterials, textView200, textView201, txtSourceLocationCode,
          txtSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
