/*
 * Gives typed access to the fragment_search_materials layout: four buttons, the
 * lsvSupplierDeliveries list, a swipe-to-refresh container and the txtSearchWord entry field. Both
 * inflate methods build the tree and finish in bind, which can also be called on an existing tree.
 * bind checks seven ids in a fixed order and returns a binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

// A ViewBinding object contains hierarchy of Views without the data itself.
public final class FragmentSearchMaterialsBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final Button btnNextPage;
    public final Button btnPreviousPage;
    public final Button btnRefresh;
    public final Button btnSearch;
    
    public final ListView lsvSupplierDeliveries;
    
    /**
     * A SwipeRefreshLayout shows a pull-to-refresh indicator over its child; it stays visible
     * until setRefreshing(false) is called, which is left to the code using this binding.
     */
    public final SwipeRefreshLayout swipeRefresh1;
    
    /**
     * The only EditText here; getText() on it returns what the user has typed.
     */
    public final EditText txtSearchWord;
    
    /**
     * Private; reached only from bind after all seven views are confirmed non-null.
     */
    private FragmentSearchMaterialsBinding(ConstraintLayout rootView, Button btnNextPage,
                                    Button btnPreviousPage, Button btnRefresh, Button btnSearch,
                                    ListView lsvSupplierDeliveries, SwipeRefreshLayout swipeRefresh1,
                                    EditText txtSearchWord) {
        this.rootView = rootView;
        this.btnNextPage = btnNextPage;
        this.btnPreviousPage = btnPreviousPage;
        this.btnRefresh = btnRefresh;
        this.btnSearch = btnSearch;
        this.lsvSupplierDeliveries = lsvSupplierDeliveries;
        this.swipeRefresh1 = swipeRefresh1;
        this.txtSearchWord = txtSearchWord;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    // The Inflate Method
    public static FragmentSearchMaterialsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static FragmentSearchMaterialsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflated without attaching, then added to parent when attachToParent is true, so
        // parent may be null only in the false case.
        View root = inflater.inflate(R.layout.fragment_search_materials, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Lookup order is btn_next_page, btn_previous_page, btn_refresh, btn_search,
     * lsv_supplier_deliveries, swipe_refresh_1, txt_search_word. If swipe_refresh_1 and
     * txt_search_word are both missing, id is R.id.swipe_refresh_1 at the break, so the message
     * names only that one.
     */
    public static FragmentSearchMaterialsBinding bind(View rootView) {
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

            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.lsv_supplier_deliveries;
            ListView lsvSupplierDeliveries = ViewBindings.findChildViewById(rootView, R.id.lsv_supplier_deliveries);
            if (lsvSupplierDeliveries == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_1;
            SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_1);
            if (swipeRefresh1 == null) {
                break missingId;
            }

            id = R.id.txt_search_word;
            EditText txtSearchWord = ViewBindings.findChildViewById(rootView, R.id.txt_search_word);
            if (txtSearchWord == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the cast requires the layout root to be a
            // ConstraintLayout.
            return new FragmentSearchMaterialsBinding((ConstraintLayout) rootView, btnNextPage,
                    btnPreviousPage, btnRefresh, btnSearch, lsvSupplierDeliveries, swipeRefresh1,
                    txtSearchWord);
        }
        // Yields a name such as "com.taldetia.rohanpda:id/txt_search_word" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of both inflate methods get this exception as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
