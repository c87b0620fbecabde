/*
 * Holds typed references to the views of the fragment_temp_zone_delivery_new layout: three
 * buttons, a list view, one editable field and ten text labels, all in final fields. Callers get
 * an instance from inflate, which builds the view tree from the layout, or from bind, which wraps
 * a tree that already exists. Both routes end in bind. bind looks up each required id in a fixed
 * order and calls the private constructor only after every lookup has succeeded, so a returned
 * object never holds a null field. getRoot hands back the tree's top view.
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

/**
 * Every field is final and set once by the constructor, so a binding refers to the same view
 * objects for its whole life; a freshly inflated tree needs a new binding from bind.
 */
public final class FragmentTempZoneDeliveryNewBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which lets the ViewBinding contract return the narrower
     * ConstraintLayout type instead of a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPicking;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSearchMore;

    @NonNull
    public final TextView labStatus;

    @NonNull
    public final ListView lsvProducts;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView38;

    @NonNull
    public final TextView textView56;

    @NonNull
    public final TextView txtCustomerCode;

    @NonNull
    public final TextView txtCustomerDeliveryNumber;

    @NonNull
    public final TextView txtCustomerName;

    /**
     * txtNo is the single EditText among the bound views; all the other text views are typed as
     * TextView, so only this field exposes EditText methods such as getText returning an Editable.
     */
    @NonNull
    public final EditText txtNo;

    @NonNull
    public final TextView txtStatus;

    /**
     * Private so that bind is the only way to build an instance, which means every argument has
     * already passed its null check.
     */
    private FragmentTempZoneDeliveryNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPicking,
            @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull TextView labStatus,
            @NonNull ListView lsvProducts, @NonNull TextView textView, @NonNull TextView textView3,
            @NonNull TextView textView38, @NonNull TextView textView56, @NonNull TextView txtCustomerCode,
            @NonNull TextView txtCustomerDeliveryNumber, @NonNull TextView txtCustomerName, @NonNull EditText txtNo,
            @NonNull TextView txtStatus) {
        this.rootView = rootView;
        this.btnPicking = btnPicking;
        this.btnSearch = btnSearch;
        this.btnSearchMore = btnSearchMore;
        this.labStatus = labStatus;
        this.lsvProducts = lsvProducts;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView38 = textView38;
        this.textView56 = textView56;
        this.txtCustomerCode = txtCustomerCode;
        this.txtCustomerDeliveryNumber = txtCustomerDeliveryNumber;
        this.txtCustomerName = txtCustomerName;
        this.txtNo = txtNo;
        this.txtStatus = txtStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind received, already narrowed to ConstraintLayout by the
        // cast in bind.
        return rootView;
    }

    @NonNull
    public static FragmentTempZoneDeliveryNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false builds the tree without any parent layout
        // parameters and leaves it detached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTempZoneDeliveryNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested: parent, when given,
        // only supplies layout parameters, and the inflater returns the layout's own top view
        // rather than parent. Attaching is done explicitly below, so bind always receives the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_temp_zone_delivery_new, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null this call throws NullPointerException; a
            // null parent is only usable together with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTempZoneDeliveryNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labelled block replaces early returns: each failed lookup breaks out with id still
        // holding the view being searched, and the code after the block turns that id into an
        // error. The label shares its name with the String below; Java keeps labels and variables
        // in separate namespaces, so they do not clash.
        missingId: {
            // Lookups run in this order and stop at the first failure, so only one missing view is
            // ever reported. For example, with both txt_no and txt_status absent, the break at
            // txt_no leaves id equal to R.id.txt_no and txt_status is never searched.
            id = R.id.btn_picking;
            Button btnPicking = ViewBindings.findChildViewById(rootView, id);
            if (btnPicking == null) {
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

            id = R.id.lab_status;
            TextView labStatus = ViewBindings.findChildViewById(rootView, id);
            if (labStatus == null) {
                break missingId;
            }

            id = R.id.lsv_products;
            ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
            if (lsvProducts == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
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

            id = R.id.textView56;
            TextView textView56 = ViewBindings.findChildViewById(rootView, id);
            if (textView56 == null) {
                break missingId;
            }

            id = R.id.txt_customer_code;
            TextView txtCustomerCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerCode == null) {
                break missingId;
            }

            id = R.id.txt_customer_delivery_number;
            TextView txtCustomerDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerDeliveryNumber == null) {
                break missingId;
            }

            id = R.id.txt_customer_name;
            TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerName == null) {
                break missingId;
            }

            id = R.id.txt_no;
            EditText txtNo = ViewBindings.findChildViewById(rootView, id);
            if (txtNo == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // The cast runs only after all fourteen lookups pass; a layout whose top view is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // message.
            return new FragmentTempZoneDeliveryNewBinding((ConstraintLayout) rootView, btnPicking, btnSearch,
                    btnSearchMore, labStatus, lsvProducts, textView, textView3, textView38, textView56, txtCustomerCode,
                    txtCustomerDeliveryNumber, txtCustomerName, txtNo, txtStatus);
        }
        // getResourceName yields the package:type/entry form of the id, so the message names the
        // missing view as it appears in the layout rather than by its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException to match the NonNull promise on the fields: a missing
        // view fails at bind time instead of as a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
