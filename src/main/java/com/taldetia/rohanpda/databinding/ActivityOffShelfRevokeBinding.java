/*
 * Gives typed access to the activity_off_shelf_revoke screen: two search buttons, a list of items,
 * one editable field and ten text views under a ConstraintLayout root. inflate creates the view
 * tree and hands it to bind. bind resolves all fourteen child views by id in a fixed order and
 * passes them to the private constructor, which stores them in final fields. If any lookup fails,
 * bind throws instead of returning a partly filled binding, so every public field of a returned
 * instance is non-null.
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

public final class ActivityOffShelfRevokeBinding implements ViewBinding {
    /**
     * Same object handed to bind, after its cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSearchMore;

    @NonNull
    public final TextView labStatus;

    @NonNull
    public final ListView lsvItems;

    @NonNull
    public final TextView textView129;

    @NonNull
    public final TextView textView130;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView65;

    @NonNull
    public final TextView txtCreateBy;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtSourceNumber;

    @NonNull
    public final TextView txtSourceType;

    @NonNull
    public final TextView txtStatus;

    /**
     * The only field typed as EditText; every other text field in this binding is typed as a plain
     * TextView.
     */
    @NonNull
    public final EditText txtStockOutNo;

    /**
     * Parameters arrive in the same order bind looks the views up, which follows the string order
     * of the ids. That is why textView5 comes after textView130: the character 5 sorts after 1.
     */
    private ActivityOffShelfRevokeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull TextView labStatus,
            @NonNull ListView lsvItems, @NonNull TextView textView129, @NonNull TextView textView130,
            @NonNull TextView textView5, @NonNull TextView textView65, @NonNull TextView txtCreateBy,
            @NonNull TextView txtMessage, @NonNull TextView txtSourceNumber,
            @NonNull TextView txtSourceType, @NonNull TextView txtStatus,
            @NonNull EditText txtStockOutNo) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.btnSearchMore = btnSearchMore;
        this.labStatus = labStatus;
        this.lsvItems = lsvItems;
        this.textView129 = textView129;
        this.textView130 = textView130;
        this.textView5 = textView5;
        this.textView65 = textView65;
        this.txtCreateBy = txtCreateBy;
        this.txtMessage = txtMessage;
        this.txtSourceNumber = txtSourceNumber;
        this.txtSourceType = txtSourceType;
        this.txtStatus = txtStatus;
        this.txtStockOutNo = txtStockOutNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOffShelfRevokeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached and must be placed by the caller
        // through getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOffShelfRevokeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that this returns the layout's own root, not parent. parent is passed
        // only so that the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_off_shelf_revoke, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent here; a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOffShelfRevokeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the fourteen lookups is followed by a null check that leaves this block with id
        // still holding the id that failed. Only the first missing view in order is ever reported:
        // if lab_status and txt_status were both absent, the error would name lab_status.
        missingId: {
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

            id = R.id.lab_status;
            TextView labStatus = ViewBindings.findChildViewById(rootView, id);
            if (labStatus == null) {
                break missingId;
            }

            id = R.id.lsv_items;
            ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
            if (lsvItems == null) {
                break missingId;
            }

            // The four textView ids are checked in the order textView129, textView130, textView5,
            // textView65, matching the string order of their names.
            id = R.id.textView129;
            TextView textView129 = ViewBindings.findChildViewById(rootView, id);
            if (textView129 == null) {
                break missingId;
            }

            id = R.id.textView130;
            TextView textView130 = ViewBindings.findChildViewById(rootView, id);
            if (textView130 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView65;
            TextView textView65 = ViewBindings.findChildViewById(rootView, id);
            if (textView65 == null) {
                break missingId;
            }

            id = R.id.txt_create_by;
            TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
            if (txtCreateBy == null) {
                break missingId;
            }

            id = R.id.txt_message;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txt_source_number;
            TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSourceNumber == null) {
                break missingId;
            }

            id = R.id.txt_source_type;
            TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
            if (txtSourceType == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txt_stock_out_no;
            // The lookup result is assigned as EditText, so a plain TextView under
            // txt_stock_out_no would throw ClassCastException at this point.
            EditText txtStockOutNo = ViewBindings.findChildViewById(rootView, id);
            if (txtStockOutNo == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views. The cast then throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityOffShelfRevokeBinding((ConstraintLayout) rootView, btnSearch,
                    btnSearchMore, labStatus, lsvItems, textView129, textView130, textView5,
                    textView65, txtCreateBy, txtMessage, txtSourceNumber, txtSourceType, txtStatus,
                    txtStockOutNo);
        }
        // Reached only after a break, with id holding the failed lookup. A missing
        // txt_stock_out_no, for example, gives a message ending in
        // com.taldetia.rohanpda:id/txt_stock_out_no.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
