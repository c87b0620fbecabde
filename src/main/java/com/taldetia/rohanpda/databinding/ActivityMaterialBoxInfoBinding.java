/*
 * Gives typed, non-null references to the views of the activity_material_box_info layout: three
 * buttons, a ConstraintLayout Group, one EditText for the box code and many TextViews. Callers
 * either use an inflate overload, which inflates the layout and passes its root to bind, or call
 * bind on a root they already hold. bind looks up each required id under the root in a fixed
 * order. It then either builds an instance through the private constructor or throws, naming the
 * first id it could not find. An instance holds nothing but final view references, set once at
 * construction.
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

/**
 * Every field is final and assigned only by the private constructor, so any instance that exists
 * has all of its views present; the fields refer to views inside the inflated hierarchy and do not
 * copy their contents.
 */
public final class ActivityMaterialBoxInfoBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; declared as ConstraintLayout because bind casts the
     * root to that type before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnMore;

    @NonNull
    public final Button btnPrintBoxCode;

    @NonNull
    public final Button btnSearch;

    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references in the
     * layout, so several views can be shown or hidden with one call.
     */
    @NonNull
    public final Group groupBoxInfo;

    /**
     * The textView fields keep the layout ids as written, so textView19 pairs with
     * R.id.textView19, while snake_case ids such as btn_print_box_code become btnPrintBoxCode.
     */
    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView205;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView214;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final TextView textView72;

    @NonNull
    public final TextView textView74;

    @NonNull
    public final TextView txtBatchNumber;

    /**
     * Typed as EditText, unlike the other txt fields; bind assigns the lookup result to an
     * EditText variable, so a view of another type under txt_box_code fails there with a
     * ClassCastException.
     */
    @NonNull
    public final EditText txtBoxCode;

    @NonNull
    public final TextView txtEnableStatus;

    @NonNull
    public final TextView txtLockStatus;

    @NonNull
    public final TextView txtMaterialCode;

    @NonNull
    public final TextView txtMaterialName;

    @NonNull
    public final TextView txtPalletCode;

    @NonNull
    public final TextView txtQuantity;

    @NonNull
    public final TextView txtSerialNumber;

    @NonNull
    public final TextView txtSpec;

    @NonNull
    public final TextView txtStockLocation;

    @NonNull
    public final TextView txtStockStatus;

    /**
     * Private, so bind is the only way to get an instance; the arguments follow the field order
     * and are stored without checks because bind has already rejected any null.
     */
    private ActivityMaterialBoxInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMore,
            @NonNull Button btnPrintBoxCode, @NonNull Button btnSearch, @NonNull Group groupBoxInfo,
            @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView205,
            @NonNull TextView textView21, @NonNull TextView textView214, @NonNull TextView textView22,
            @NonNull TextView textView24, @NonNull TextView textView28, @NonNull TextView textView30,
            @NonNull TextView textView32, @NonNull TextView textView72, @NonNull TextView textView74,
            @NonNull TextView txtBatchNumber, @NonNull EditText txtBoxCode, @NonNull TextView txtEnableStatus,
            @NonNull TextView txtLockStatus, @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
            @NonNull TextView txtPalletCode, @NonNull TextView txtQuantity, @NonNull TextView txtSerialNumber,
            @NonNull TextView txtSpec, @NonNull TextView txtStockLocation, @NonNull TextView txtStockStatus) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnPrintBoxCode = btnPrintBoxCode;
        this.btnSearch = btnSearch;
        this.groupBoxInfo = groupBoxInfo;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView205 = textView205;
        this.textView21 = textView21;
        this.textView214 = textView214;
        this.textView22 = textView22;
        this.textView24 = textView24;
        this.textView28 = textView28;
        this.textView30 = textView30;
        this.textView32 = textView32;
        this.textView72 = textView72;
        this.textView74 = textView74;
        this.txtBatchNumber = txtBatchNumber;
        this.txtBoxCode = txtBoxCode;
        this.txtEnableStatus = txtEnableStatus;
        this.txtLockStatus = txtLockStatus;
        this.txtMaterialCode = txtMaterialCode;
        this.txtMaterialName = txtMaterialName;
        this.txtPalletCode = txtPalletCode;
        this.txtQuantity = txtQuantity;
        this.txtSerialNumber = txtSerialNumber;
        this.txtSpec = txtSpec;
        this.txtStockLocation = txtStockLocation;
        this.txtStockStatus = txtStockStatus;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; without a parent, the inflater does not turn the
     * root's layout_ attributes into layout parameters.
     */
    @NonNull
    public static ActivityMaterialBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout parameters for the root from it,
        // but attachToRoot stays false: with true, inflate would return the parent instead of the
        // inflated root that bind needs.
        View root = inflater.inflate(R.layout.activity_material_box_info, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the root is already a child of parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view hierarchy built from this layout; the root must be a ConstraintLayout,
     * which is only checked by the cast at the end, after every lookup has passed.
     */
    @NonNull
    public static ActivityMaterialBoxInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block lets a failed lookup jump past the return to the error code below; the
        // code after the block is reached no other way, because the block's last statement
        // returns.
        missingId: {
            // id is set before each lookup so that, at the break, it holds exactly the id whose
            // lookup came back null.
            id = R.id.btn_more;
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id; the generic result takes the type of the variable it is assigned to.
            Button btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_print_box_code;
            Button btnPrintBoxCode = ViewBindings.findChildViewById(rootView, id);
            if (btnPrintBoxCode == null) {
                break missingId;
            }

            // Example: if btn_more and btn_print_box_code are found but btn_search is not, the
            // break leaves id at R.id.btn_search and the message names that resource; later
            // missing views are not reported.
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.group_box_info;
            Group groupBoxInfo = ViewBindings.findChildViewById(rootView, id);
            if (groupBoxInfo == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView205;
            TextView textView205 = ViewBindings.findChildViewById(rootView, id);
            if (textView205 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView214;
            TextView textView214 = ViewBindings.findChildViewById(rootView, id);
            if (textView214 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = ViewBindings.findChildViewById(rootView, id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView72;
            TextView textView72 = ViewBindings.findChildViewById(rootView, id);
            if (textView72 == null) {
                break missingId;
            }

            id = R.id.textView74;
            TextView textView74 = ViewBindings.findChildViewById(rootView, id);
            if (textView74 == null) {
                break missingId;
            }

            id = R.id.txt_batch_number;
            TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtBatchNumber == null) {
                break missingId;
            }

            // Looked up as an EditText here, while the inspection layout binds txt_box_code as a
            // TextView; each binding uses the type its own layout declares.
            id = R.id.txt_box_code;
            EditText txtBoxCode = ViewBindings.findChildViewById(rootView, id);
            if (txtBoxCode == null) {
                break missingId;
            }

            id = R.id.txt_enable_status;
            TextView txtEnableStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtEnableStatus == null) {
                break missingId;
            }

            id = R.id.txt_lock_status;
            TextView txtLockStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtLockStatus == null) {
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

            id = R.id.txt_pallet_code;
            TextView txtPalletCode = ViewBindings.findChildViewById(rootView, id);
            if (txtPalletCode == null) {
                break missingId;
            }

            id = R.id.txt_quantity;
            TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtQuantity == null) {
                break missingId;
            }

            id = R.id.txt_serial_number;
            TextView txtSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSerialNumber == null) {
                break missingId;
            }

            id = R.id.txt_spec;
            TextView txtSpec = ViewBindings.findChildViewById(rootView, id);
            if (txtSpec == null) {
                break missingId;
            }

            id = R.id.txt_stock_location;
            TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtStockLocation == null) {
                break missingId;
            }

            id = R.id.txt_stock_status;
            TextView txtStockStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStockStatus == null) {
                break missingId;
            }

            // Reached only when all required views were found; if rootView is not a
            // ConstraintLayout the cast throws ClassCastException here instead of the missing-view
            // error.
            return new ActivityMaterialBoxInfoBinding((ConstraintLayout) rootView, btnMore, btnPrintBoxCode,
                    btnSearch, groupBoxInfo, textView19, textView20, textView205, textView21, textView214, textView22,
                    textView24, textView28, textView30, textView32, textView72, textView74, txtBatchNumber, txtBoxCode,
                    txtEnableStatus, txtLockStatus, txtMaterialCode, txtMaterialName, txtPalletCode, txtQuantity,
                    txtSerialNumber, txtSpec, txtStockLocation, txtStockStatus);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so a layout that lacks a required view
        // fails at bind time instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
