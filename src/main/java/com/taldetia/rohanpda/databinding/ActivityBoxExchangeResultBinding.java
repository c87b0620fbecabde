/*
 * Gives typed access to the box exchange result screen's layout. inflate builds the view tree from
 * the layout resource and hands its root to bind, which finds two buttons, a list and two text
 * views by ID and keeps them in final fields. If any of the five is missing, bind throws at once,
 * naming that view.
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

public final class ActivityBoxExchangeResultBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(). bind casts the root to ConstraintLayout, so
     * a layout with any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPrintBoxCode;

    @NonNull
    public final Button btnReturn;

    @NonNull
    public final ListView lsvBoxes;

    @NonNull
    public final TextView txtAction;

    @NonNull
    public final TextView txtCount;

    private ActivityBoxExchangeResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPrintBoxCode,
            @NonNull Button btnReturn, @NonNull ListView lsvBoxes, @NonNull TextView txtAction,
            @NonNull TextView txtCount) {
        this.rootView = rootView;
        this.btnPrintBoxCode = btnPrintBoxCode;
        this.btnReturn = btnReturn;
        this.lsvBoxes = lsvBoxes;
        this.txtAction = txtAction;
        this.txtCount = txtCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoxExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxExchangeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false, so the inflater uses parent only to build layout
        // parameters. Attaching is done by hand below, so bind always receives the layout's own
        // root. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_box_exchange_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxExchangeResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the chain stops with
        // id naming that first missing view; the IDs after it are never checked.
        int id = R.id.btn_print_box_code;
        Button btnPrintBoxCode = ViewBindings.findChildViewById(rootView, id);
        if (btnPrintBoxCode != null) {
            id = R.id.btn_return;
            Button btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn != null) {
                id = R.id.lsv_boxes;
                ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
                if (lsvBoxes != null) {
                    id = R.id.txt_action;
                    TextView txtAction = ViewBindings.findChildViewById(rootView, id);
                    if (txtAction != null) {
                        id = R.id.txt_count;
                        TextView txtCount = ViewBindings.findChildViewById(rootView, id);
                        if (txtCount != null) {
                            return new ActivityBoxExchangeResultBinding((ConstraintLayout) rootView,
                                    btnPrintBoxCode, btnReturn, lsvBoxes, txtAction, txtCount);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form. For example, a missing btn_return
        // ends the message with id/btn_return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
