/*
 * Maps the delivery inspection screen's layout to typed fields: four buttons, a constraint Group,
 * an editable number field, a list, and label and value text views for content, supplier, status
 * and receiving time. inflate builds the view tree and passes its root to bind, which resolves
 * fifteen IDs one after another in a nested chain. The binding is built only when every one is
 * found. The first missing ID ends the chain and is reported in a NullPointerException; a root
 * that is not a ConstraintLayout fails with ClassCastException instead.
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

public final class ActivityDeliveryInspectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCompleteInspection;

    @NonNull
    public final Button btnPassAll;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSearchMore;

    /**
     * Group is a ConstraintLayout helper that applies its visibility to the views it references.
     * Here it is only found by ID and stored like the others.
     */
    @NonNull
    public final Group groupInspectionInfo;

    @NonNull
    public final TextView labContent;

    @NonNull
    public final TextView labReceivingTime;

    @NonNull
    public final TextView labStatus;

    @NonNull
    public final TextView labSupplier;

    @NonNull
    public final ListView lsvContent;

    /**
     * Kept under the name it has in the layout, textView3, and required by bind like every other
     * field.
     */
    @NonNull
    public final TextView textView3;

    /**
     * txtNo is the only EditText; the other text fields are declared as TextView.
     */
    @NonNull
    public final EditText txtNo;

    @NonNull
    public final TextView txtReceivingTime;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtSupplier;

    /**
     * Parameters arrive in the same order bind resolves the IDs, which is alphabetical by ID name.
     * Keep that order: several share a type, so swapping two TextView arguments still compiles but
     * wires the wrong views.
     */
    private ActivityDeliveryInspectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCompleteInspection, @NonNull Button btnPassAll,
            @NonNull Button btnSearch, @NonNull Button btnSearchMore,
            @NonNull Group groupInspectionInfo, @NonNull TextView labContent,
            @NonNull TextView labReceivingTime, @NonNull TextView labStatus,
            @NonNull TextView labSupplier, @NonNull ListView lsvContent,
            @NonNull TextView textView3, @NonNull EditText txtNo,
            @NonNull TextView txtReceivingTime, @NonNull TextView txtStatus,
            @NonNull TextView txtSupplier) {
        this.rootView = rootView;
        this.btnCompleteInspection = btnCompleteInspection;
        this.btnPassAll = btnPassAll;
        this.btnSearch = btnSearch;
        this.btnSearchMore = btnSearchMore;
        this.groupInspectionInfo = groupInspectionInfo;
        this.labContent = labContent;
        this.labReceivingTime = labReceivingTime;
        this.labStatus = labStatus;
        this.labSupplier = labSupplier;
        this.lsvContent = lsvContent;
        this.textView3 = textView3;
        this.txtNo = txtNo;
        this.txtReceivingTime = txtReceivingTime;
        this.txtStatus = txtStatus;
        this.txtSupplier = txtSupplier;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActivityDeliveryInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root has no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliveryInspectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned root is the layout's own
        // ConstraintLayout, which bind needs. Attaching happens afterwards only when asked, and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_delivery_inspection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeliveryInspectionBinding bind(@NonNull View rootView) {
        // Each view that is found opens the next level of the chain. id is reassigned before every
        // lookup, so it always names the view currently being searched for.
        int id = R.id.btn_complete_inspection;
        Button btnCompleteInspection = ViewBindings.findChildViewById(rootView, id);
        if (btnCompleteInspection != null) {
            id = R.id.btn_pass_all;
            Button btnPassAll = ViewBindings.findChildViewById(rootView, id);
            if (btnPassAll != null) {
                id = R.id.btn_search;
                Button btnSearch = ViewBindings.findChildViewById(rootView, id);
                if (btnSearch != null) {
                    id = R.id.btn_search_more;
                    Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
                    if (btnSearchMore != null) {
                        id = R.id.group_inspection_info;
                        Group groupInspectionInfo = ViewBindings.findChildViewById(rootView, id);
                        if (groupInspectionInfo != null) {
                            id = R.id.lab_content;
                            TextView labContent = ViewBindings.findChildViewById(rootView, id);
                            if (labContent != null) {
                                id = R.id.lab_receiving_time;
                                TextView labReceivingTime = ViewBindings.findChildViewById(rootView, id);
                                if (labReceivingTime != null) {
                                    id = R.id.lab_status;
                                    TextView labStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (labStatus != null) {
                                        id = R.id.lab_supplier;
                                        TextView labSupplier = ViewBindings.findChildViewById(rootView, id);
                                        if (labSupplier != null) {
                                            id = R.id.lsv_content;
                                            ListView lsvContent = ViewBindings.findChildViewById(rootView, id);
                                            if (lsvContent != null) {
                                                id = R.id.textView3;
                                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    id = R.id.txt_no;
                                                    // The lookup is typed by the local variable. If the
                                                    // txt_no view is not an EditText, the assignment
                                                    // fails with ClassCastException rather than with the
                                                    // missing-view message.
                                                    EditText txtNo = ViewBindings.findChildViewById(rootView, id);
                                                    if (txtNo != null) {
                                                        id = R.id.txt_receiving_time;
                                                        TextView txtReceivingTime = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtReceivingTime != null) {
                                                            id = R.id.txt_status;
                                                            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
                                                            if (txtStatus != null) {
                                                                id = R.id.txt_supplier;
                                                                TextView txtSupplier = ViewBindings.findChildViewById(rootView, id);
                                                                if (txtSupplier != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null views; the cast assumes the root is a
                                                                    // ConstraintLayout.
                                                                    return new ActivityDeliveryInspectionBinding((ConstraintLayout) rootView,
                                                                            btnCompleteInspection, btnPassAll, btnSearch, btnSearchMore,
                                                                            groupInspectionInfo, labContent, labReceivingTime, labStatus,
                                                                            labSupplier, lsvContent, textView3, txtNo, txtReceivingTime,
                                                                            txtStatus, txtSupplier);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to here. For example, if lab_status is
        // absent, the first seven lookups succeed and id is left at R.id.lab_status. The message
        // then names the entry in package:id/lab_status form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
