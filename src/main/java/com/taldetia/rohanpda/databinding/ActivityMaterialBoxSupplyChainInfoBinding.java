/*
 * Gives typed references to the five buttons and the properties ListView of the
 * activity_material_box_supply_chain_info layout. inflate builds the view tree and passes the root
 * to bind, which looks up each id in turn and returns an instance, or throws naming the first id
 * it could not find.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityMaterialBoxSupplyChainInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnCounting;

    @NonNull
    public final Button btnInStock;

    @NonNull
    public final Button btnInspect;

    @NonNull
    public final Button btnPutAway;

    /**
     * Only the list widget is bound; the rows it shows depend on the adapter set by the caller.
     */
    @NonNull
    public final ListView lsvProperties;

    /**
     * Private; reachable only from bind once all six views are non-null.
     */
    private ActivityMaterialBoxSupplyChainInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
            @NonNull Button btnCounting, @NonNull Button btnInStock, @NonNull Button btnInspect,
            @NonNull Button btnPutAway, @NonNull ListView lsvProperties) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCounting = btnCounting;
        this.btnInStock = btnInStock;
        this.btnInspect = btnInspect;
        this.btnPutAway = btnPutAway;
        this.lsvProperties = lsvProperties;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialBoxSupplyChainInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialBoxSupplyChainInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters; attachToRoot false keeps the
        // inflated root as the return value.
        View root = inflater.inflate(R.layout.activity_material_box_supply_chain_info, parent, false);
        // parent must be non-null here; it is added before bind runs, so a missing view still
        // leaves the root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialBoxSupplyChainInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // For example, if btn_close and btn_counting exist but btn_in_stock does not, the break
        // leaves id at R.id.btn_in_stock, and later ids are not checked.
        missingId: {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_counting;
            Button btnCounting = ViewBindings.findChildViewById(rootView, id);
            if (btnCounting == null) {
                break missingId;
            }

            id = R.id.btn_in_stock;
            Button btnInStock = ViewBindings.findChildViewById(rootView, id);
            if (btnInStock == null) {
                break missingId;
            }

            id = R.id.btn_inspect;
            Button btnInspect = ViewBindings.findChildViewById(rootView, id);
            if (btnInspect == null) {
                break missingId;
            }

            id = R.id.btn_put_away;
            Button btnPutAway = ViewBindings.findChildViewById(rootView, id);
            if (btnPutAway == null) {
                break missingId;
            }

            id = R.id.lsv_properties;
            ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
            if (lsvProperties == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; another root type throws ClassCastException
            // here, after all lookups passed.
            return new ActivityMaterialBoxSupplyChainInfoBinding((ConstraintLayout) rootView, btnClose, btnCounting,
                    btnInStock, btnInspect, btnPutAway, lsvProperties);
        }
        // Converts the id to its resource name so the unchecked exception's message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
