/*
 * Gives typed access to the fragment_search_material_return layout's three buttons and its
 * lsvItems list. inflate creates the views and passes the root to bind. bind looks up the four ids
 * one after another and returns a binding only when all are present; otherwise it throws with the
 * name of the first missing id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

// A ViewBinding object contains hierarchy of Views without the data itself.
public final class FragmentSearchMaterialReturnBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final Button btnNextPage;
    public final Button btnPreviousPage;
    public final Button btnRefresh;
    
    public final ListView lsvItems;
    
    /**
     * Private; bind is the only caller, once all four views are found.
     */
    private FragmentSearchMaterialReturnBinding(ConstraintLayout rootView, Button btnNextPage,
                                         Button btnPreviousPage, Button btnRefresh, ListView lsvItems) {
        this.rootView = rootView;
        this.btnNextPage = btnNextPage;
        this.btnPreviousPage = btnPreviousPage;
        this.btnRefresh = btnRefresh;
        this.lsvItems = lsvItems;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    // The Inflate Method
    public static FragmentSearchMaterialReturnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static FragmentSearchMaterialReturnBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The root is inflated without attaching and then added by hand if asked, so bind always
        // sees the layout root; attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_search_material_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * If lsv_items is the only id missing, the three buttons are found first, and id ends as
     * R.id.lsv_items when the break leaves the block.
     */
    public static FragmentSearchMaterialReturnBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_next_page;
            Button btnNextPage = ViewBindings.findChildViewById(rootView, R.id.btn_next_page);
            if (btnNextPage == null) {
                break missingId;
            }

            id = R.id.btn_previous_page;
            Button btnPreviousPage = ViewBindings.findChildViewById(rootView, R.id.btn_previous_page);
            if (btnPreviousPage == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.lsv_items;
            ListView lsvItems = ViewBindings.findChildViewById(rootView, R.id.lsv_items);
            if (lsvItems == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return new FragmentSearchMaterialReturnBinding((ConstraintLayout) rootView, btnNextPage,
                    btnPreviousPage, btnRefresh, lsvItems);
        }
        // Gives a name such as "com.taldetia.rohanpda:id/lsv_items" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
