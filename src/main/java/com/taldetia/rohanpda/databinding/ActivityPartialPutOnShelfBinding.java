/*
 * Holds typed references into the activity_partial_put_on_shelf layout: two buttons, a list of
 * boxes, a location code input and two text views under a ConstraintLayout root. inflate builds
 * the tree and calls bind. bind finds the six children by id in a fixed order, then hands them
 * with the root to the private constructor, or throws naming the first missing id. Fields are
 * final, so a binding never points at views from a different tree.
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

public final class ActivityPartialPutOnShelfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnChangeLocation;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ListView lsvBoxes;

    @NonNull
    public final TextView textView45;

    @NonNull
    public final TextView txtCount;

    /**
     * The only EditText in this binding; bind assigns the txt_location_code lookup to this type,
     * so a view of another type there throws ClassCastException.
     */
    @NonNull
    public final EditText txtLocationCode;

    private ActivityPartialPutOnShelfBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnChangeLocation, @NonNull Button btnSubmit,
            @NonNull ListView lsvBoxes, @NonNull TextView textView45, @NonNull TextView txtCount,
            @NonNull EditText txtLocationCode) {
        this.rootView = rootView;
        this.btnChangeLocation = btnChangeLocation;
        this.btnSubmit = btnSubmit;
        this.lsvBoxes = lsvBoxes;
        this.textView45 = textView45;
        this.txtCount = txtCount;
        this.txtLocationCode = txtLocationCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPartialPutOnShelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The returned root is detached and has no container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPartialPutOnShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the call returns the layout's own root. parent is passed only to
        // shape that root's layout params.
        View root = inflater.inflate(R.layout.activity_partial_put_on_shelf, parent, false);
        if (attachToParent) {
            // Only taken when attachToParent is true. parent must then be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPartialPutOnShelfBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go btn_change_location, btn_submit, lsv_boxes, textView45, txt_count,
        // txt_location_code, and the first null breaks out with its id in id. If btn_submit and
        // txt_location_code were both absent, only btn_submit would be reported.
        missingId: {
            id = R.id.btn_change_location;
            Button btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLocation == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.lsv_boxes;
            ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
            if (lsvBoxes == null) {
                break missingId;
            }

            id = R.id.textView45;
            TextView textView45 = ViewBindings.findChildViewById(rootView, id);
            if (textView45 == null) {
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

            // Reached only when all six views were found. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityPartialPutOnShelfBinding((ConstraintLayout) rootView,
                    btnChangeLocation, btnSubmit, lsvBoxes, textView45, txtCount, txtLocationCode);
        }
        // id holds the failed lookup, so the message ends with a name such as
        // com.taldetia.rohanpda:id/txt_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
