/*
 * Binds the fragment_temp_zone_delivery_picking layout: four buttons, a list view and five text
 * labels are resolved by id and stored in final fields. inflate builds the tree from the layout,
 * optionally adds it to a parent, and passes it to bind; bind can also be called directly on a
 * tree built elsewhere. bind resolves every id before constructing the object and otherwise
 * throws, naming the first id it could not find, so no field of a returned binding is null.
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

/**
 * Instances are immutable; to bind a different tree, call bind again rather than reusing this
 * object.
 */
public final class FragmentTempZoneDeliveryPickingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAddCabinet;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final Button btnTaskList;

    @NonNull
    public final ListView lsvCabinets;

    @NonNull
    public final TextView textView177;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtSaleDeliveryNumber;

    @NonNull
    public final TextView txtShippingListNumber;

    /**
     * Reachable only from bind, after each of the ten child references has been found.
     */
    private FragmentTempZoneDeliveryPickingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnAddCabinet, @NonNull Button btnCancel, @NonNull Button btnSubmit,
            @NonNull Button btnTaskList, @NonNull ListView lsvCabinets, @NonNull TextView textView177,
            @NonNull TextView textView3, @NonNull TextView txtCount, @NonNull TextView txtSaleDeliveryNumber,
            @NonNull TextView txtShippingListNumber) {
        this.rootView = rootView;
        this.btnAddCabinet = btnAddCabinet;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.btnTaskList = btnTaskList;
        this.lsvCabinets = lsvCabinets;
        this.textView177 = textView177;
        this.textView3 = textView3;
        this.txtCount = txtCount;
        this.txtSaleDeliveryNumber = txtSaleDeliveryNumber;
        this.txtShippingListNumber = txtShippingListNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, typed as ConstraintLayout because bind casts it before
        // construction.
        return rootView;
    }

    @NonNull
    public static FragmentTempZoneDeliveryPickingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attachment, so the
        // returned root has no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTempZoneDeliveryPickingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's root view; passing
        // true would make it return parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_temp_zone_delivery_picking, parent, false);
        if (attachToParent) {
            // parent is Nullable, but this branch dereferences it, so attachToParent true requires
            // a non-null parent or it throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTempZoneDeliveryPickingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each break leaves the block with id still set to the view that was not found; the code
        // after the block depends on id being assigned before every lookup.
        missingId: {
            // Order matters for error reporting: if btn_add_cabinet and btn_cancel are both
            // absent, id stays R.id.btn_add_cabinet and that is the only name in the message.
            id = R.id.btn_add_cabinet;
            Button btnAddCabinet = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCabinet == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btn_task_list;
            Button btnTaskList = ViewBindings.findChildViewById(rootView, id);
            if (btnTaskList == null) {
                break missingId;
            }

            id = R.id.lsv_cabinets;
            ListView lsvCabinets = ViewBindings.findChildViewById(rootView, id);
            if (lsvCabinets == null) {
                break missingId;
            }

            // textView177 and textView3 are required like every other field; a layout variant
            // without either label makes bind throw even though they may carry no data.
            id = R.id.textView177;
            TextView textView177 = ViewBindings.findChildViewById(rootView, id);
            if (textView177 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.txt_count;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            id = R.id.txt_sale_delivery_number;
            TextView txtSaleDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSaleDeliveryNumber == null) {
                break missingId;
            }

            id = R.id.txt_shipping_list_number;
            TextView txtShippingListNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtShippingListNumber == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only on success; a root of another type throws
            // ClassCastException here after all ten lookups have passed.
            return new FragmentTempZoneDeliveryPickingBinding((ConstraintLayout) rootView, btnAddCabinet, btnCancel,
                    btnSubmit, btnTaskList, lsvCabinets, textView177, textView3, txtCount, txtSaleDeliveryNumber,
                    txtShippingListNumber);
        }
        // Converts the numeric id into its resource name so the exception text identifies which
        // layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
