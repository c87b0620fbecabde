/*
 * Maps the fragment_mtp_summary layout to typed fields for its button, list and one text view.
 * inflate builds the tree and passes the root to bind. bind checks btn_summary, lsv_summary and
 * textView196 in that order. It constructs the binding only if all three are present and otherwise
 * throws with the name of the first missing id.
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

public final class FragmentMtpSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSummary;

  @NonNull
  public final ListView lsvSummary;

  @NonNull
  public final TextView textView196;

  /**
   * Called only from bind, so each of the three views passed in is non-null.
   */
  private FragmentMtpSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSummary,
      @NonNull ListView lsvSummary, @NonNull TextView textView196) {
    this.rootView = rootView;
    this.btnSummary = btnSummary;
    this.lsvSummary = lsvSummary;
    this.textView196 = textView196;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMtpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMtpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so bind gets the layout root; parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_mtp_summary, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMtpSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If btn_summary and lsv_summary are both missing, the message names btn_summary because it
      // is checked first.
      id = R.id.btn_summary;
      Button btnSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnSummary == null) {
        break missingId;
      }

      id = R.id.lsv_summary;
      ListView lsvSummary = ViewBindings.findChildViewById(rootView, id);
      if (lsvSummary == null) {
        break missingId;
      }

      id = R.id.textView196;
      TextView textView196 = ViewBindings.findChildViewById(rootView, id);
      if (textView196 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentMtpSummaryBinding((ConstraintLayout) rootView, btnSummary, lsvSummary,
          textView196);
    }
    // Yields names like "com.taldetia.rohanpda:id/lsv_summary" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
