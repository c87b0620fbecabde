/*
 * Keeps typed references to the nine child views of the activity_stock_location_info layout, so
 * callers read fields instead of looking up ids themselves. The two inflate overloads create the
 * view tree and pass its root to bind, and bind can also wrap a tree that is already inflated.
 * bind finds every view before it calls the private constructor, so no instance is ever built with
 * a null field. If any view is absent, bind stops with a NullPointerException that names that
 * view.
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

public final class ActivityStockLocationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  /**
   * A ConstraintLayout Group draws nothing of its own; a visibility change on it applies to each
   * view it references in the layout.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView txtCount;

  /**
   * Declared as EditText, so the txt_location_code entry in the layout must be an EditText or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText txtLocationCode;

  @NonNull
  public final TextView txtLocked;

  @NonNull
  public final TextView txtUnlocked;

  private ActivityStockLocationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Group groupInfo, @NonNull ListView lsvBoxes,
      @NonNull TextView textView19, @NonNull TextView textView58, @NonNull TextView txtCount,
      @NonNull EditText txtLocationCode, @NonNull TextView txtLocked,
      @NonNull TextView txtUnlocked) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.groupInfo = groupInfo;
    this.lsvBoxes = lsvBoxes;
    this.textView19 = textView19;
    this.textView58 = textView58;
    this.txtCount = txtCount;
    this.txtLocationCode = txtLocationCode;
    this.txtLocked = txtLocked;
    this.txtUnlocked = txtUnlocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root stays detached and its layout_width and
    // layout_height attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, because LayoutInflater would otherwise return
    // parent rather than the new root, and bind needs the root; a non-null parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.activity_stock_location_info, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so passing true with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockLocationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      EditText txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
        break missingId;
      }

      id = R.id.txt_locked;
      TextView txtLocked = ViewBindings.findChildViewById(rootView, id);
      if (txtLocked == null) {
        break missingId;
      }

      id = R.id.txt_unlocked;
      TextView txtUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlocked == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all nine lookups succeeded.
      return new ActivityStockLocationInfoBinding((ConstraintLayout) rootView, btnSearch,
          groupInfo, lsvBoxes, textView19, textView58, txtCount, txtLocationCode, txtLocked,
          txtUnlocked);
    }
    // Only reached through a break, so id holds the lookup that failed; for example, if lsv_boxes
    // is absent, id is R.id.lsv_boxes and the message ends with a name of the form
    // package:id/lsv_boxes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
