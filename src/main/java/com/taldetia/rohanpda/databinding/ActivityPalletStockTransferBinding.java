/*
 * Gives typed access to the activity_pallet_stock_transfer layout, a FrameLayout root holding one
 * fragment container. Both inflate overloads end in bind. bind looks up nav_host_fragment and
 * either returns a binding holding it and the root, or throws NullPointerException naming the id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityPalletStockTransferBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityPalletStockTransferBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPalletStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given layout params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPalletStockTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is this layout's FrameLayout and not parent.
        // Attaching follows by hand when asked for.
        View root = inflater.inflate(R.layout.activity_pallet_stock_transfer, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPalletStockTransferBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The single lookup is the only way into the throw below, which leaves id set to
        // nav_host_fragment.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new ActivityPalletStockTransferBinding((FrameLayout) rootView, navHostFragment);
        }
        // The id is turned into its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
