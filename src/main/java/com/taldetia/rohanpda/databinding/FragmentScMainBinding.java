/*
 * Gives typed access to the views of the fragment_sc_main layout: four buttons, the groupInfo
 * group, a column of text views and the txtNo entry field. The two inflate methods create the view
 * tree and both end in bind. Callers that already hold a view tree can call bind directly. bind
 * looks up every required id once, in a fixed order, and either returns a binding whose view
 * fields are all non-null or throws, so a returned binding never has a gap.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

// A ViewBinding object contains hierarchy of Views without the data itself.
public final class FragmentScMainBinding implements ViewBinding {
    
    /**
     * Top view of the layout, kept private and handed out only through getRoot.
     */
    private final ConstraintLayout rootView;
    
    public final Button btnFinish;
    
    public final Button btnSearch;
    public final Button btnSearchMore;
    public final Button btnStart;
    
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call on
     * this field shows or hides that whole set together.
     */
    public final Group groupInfo;
    
    public final TextView labStatus;
    public final TextView textView118;
    public final TextView textView202;
    public final TextView textView204;
    public final TextView textView3;
    public final TextView textView34;
    public final TextView textView80;
    public final TextView txtAccuracy;
    public final TextView txtCountedStockLocations;
    public final TextView txtExpectedStartTime;
    /**
     * The only field typed as EditText, so getText() on it returns the editable text the user
     * enters.
     */
    public final EditText txtNo;
    public final TextView txtScheduledStockLocations;
    public final TextView txtStatus;
    public final TextView txtType;
    
    /**
     * Private, so bind is the single way to obtain an instance; it only stores views that bind has
     * already checked and performs no lookups itself.
     */
    private FragmentScMainBinding(ConstraintLayout rootView, Button btnFinish,
                           Button btnSearch, Button btnSearchMore, Button btnStart, Group groupInfo, TextView labStatus,
                           TextView textView118, TextView textView202, TextView textView204, TextView textView3,
                           TextView textView34, TextView textView80, TextView txtAccuracy,
                           TextView txtCountedStockLocations, TextView txtExpectedStartTime, EditText txtNo,
                           TextView txtScheduledStockLocations, TextView txtStatus, TextView txtType) {
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.btnSearch = btnSearch;
        this.btnSearchMore = btnSearchMore;
        this.btnStart = btnStart;
        this.groupInfo = groupInfo;
        this.labStatus = labStatus;
        this.textView118 = textView118;
        this.textView202 = textView202;
        this.textView204 = textView204;
        this.textView3 = textView3;
        this.textView34 = textView34;
        this.textView80 = textView80;
        this.txtAccuracy = txtAccuracy;
        this.txtCountedStockLocations = txtCountedStockLocations;
        this.txtExpectedStartTime = txtExpectedStartTime;
        this.txtNo = txtNo;
        this.txtScheduledStockLocations = txtScheduledStockLocations;
        this.txtStatus = txtStatus;
        this.txtType = txtType;
    }
    
    /**
     * Returning the concrete ConstraintLayout narrows the View type declared by ViewBinding, so
     * callers needing layout-specific calls do not have to cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    // The Inflate Method
    public static FragmentScMainBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is attached nowhere and gets no layout parameters from a
        // container; use the three-argument form when one is known.
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is always told not to attach, and the root is added by hand when attachToParent
     * is true, so bind always receives the layout root rather than the parent. parent may be null
     * only when attachToParent is false; otherwise addView is called on null and throws a
     * NullPointerException.
     */
    public static FragmentScMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sc_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Expects a root that is a ConstraintLayout holding all nineteen ids. id is set before each
     * lookup, so when a lookup returns null the break leaves the block with id naming that view.
     * Only the first missing view in this order is reported, even if later ones are also absent.
     */
    public static FragmentScMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_finish;
            Button btnFinish = ViewBindings.findChildViewById(rootView, R.id.btn_finish);
            if (btnFinish == null) {
                break missingId;
            }

            // For example, if btn_finish is found but btn_search is not, id holds R.id.btn_search
            // at the break, and that name goes into the exception.
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btn_search_more;
            Button btnSearchMore = ViewBindings.findChildViewById(rootView, R.id.btn_search_more);
            if (btnSearchMore == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.group_info;
            Group groupInfo = ViewBindings.findChildViewById(rootView, R.id.group_info);
            if (groupInfo == null) {
                break missingId;
            }

            id = R.id.lab_status;
            TextView labStatus = ViewBindings.findChildViewById(rootView, R.id.lab_status);
            if (labStatus == null) {
                break missingId;
            }

            id = R.id.textView118;
            TextView textView118 = ViewBindings.findChildViewById(rootView, R.id.textView118);
            if (textView118 == null) {
                break missingId;
            }

            id = R.id.textView202;
            TextView textView202 = ViewBindings.findChildViewById(rootView, R.id.textView202);
            if (textView202 == null) {
                break missingId;
            }

            id = R.id.textView204;
            TextView textView204 = ViewBindings.findChildViewById(rootView, R.id.textView204);
            if (textView204 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = ViewBindings.findChildViewById(rootView, R.id.textView34);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.textView80;
            TextView textView80 = ViewBindings.findChildViewById(rootView, R.id.textView80);
            if (textView80 == null) {
                break missingId;
            }

            id = R.id.txt_accuracy;
            TextView txtAccuracy = ViewBindings.findChildViewById(rootView, R.id.txt_accuracy);
            if (txtAccuracy == null) {
                break missingId;
            }

            id = R.id.txt_counted_stock_locations;
            TextView txtCountedStockLocations = ViewBindings.findChildViewById(rootView, R.id.txt_counted_stock_locations);
            if (txtCountedStockLocations == null) {
                break missingId;
            }

            id = R.id.txt_expected_start_time;
            TextView txtExpectedStartTime = ViewBindings.findChildViewById(rootView, R.id.txt_expected_start_time);
            if (txtExpectedStartTime == null) {
                break missingId;
            }

            id = R.id.txt_no;
            EditText txtNo = ViewBindings.findChildViewById(rootView, R.id.txt_no);
            if (txtNo == null) {
                break missingId;
            }

            id = R.id.txt_scheduled_stock_locations;
            TextView txtScheduledStockLocations = ViewBindings.findChildViewById(rootView, R.id.txt_scheduled_stock_locations);
            if (txtScheduledStockLocations == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, R.id.txt_status);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txt_type;
            TextView txtType = ViewBindings.findChildViewById(rootView, R.id.txt_type);
            if (txtType == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned views; the cast throws
            // ClassCastException if the root is some other layout type.
            return new FragmentScMainBinding((ConstraintLayout) rootView, btnFinish, btnSearch,
                    btnSearchMore, btnStart, groupInfo, labStatus, textView118, textView202,
                    textView204, textView3, textView34, textView80, txtAccuracy,
                    txtCountedStockLocations, txtExpectedStartTime, txtNo, txtScheduledStockLocations,
                    txtStatus, txtType);
        }
        // Turns the numeric id into a readable name. For example,
        // "com.taldetia.rohanpda:id/btn_finish" when btn_finish is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as this NullPointerException from bind and from both inflate
        // methods, so a layout lacking any of these ids fails at binding time, not later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
