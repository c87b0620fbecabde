/*
 * Gives typed references to the views of the activity_material_claim layout, whose root is a
 * FrameLayout holding a FragmentContainerView, a ProgressBar and a message TextView. inflate
 * passes the inflated root to bind, which looks up the three ids in order and returns an instance
 * or throws naming the first missing one.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityMaterialClaimBinding implements ViewBinding {
    /**
     * Typed FrameLayout, unlike the ConstraintLayout roots of the other bindings here, because
     * bind casts the root to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A FragmentContainerView, which hosts fragments placed into it; the binding only holds the
     * container view.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView txtMessage;

    private ActivityMaterialClaimBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar1,
            @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.progressBar1 = progressBar1;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialClaimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialClaimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the root is attached by hand below, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_material_claim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialClaimBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if nav_host_fragment is found but progress_bar_1 is not, id is left at
        // R.id.progress_bar_1 and the message names it.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.progress_bar_1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.txt_message;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The cast needs a FrameLayout root and runs only after all three lookups succeed.
            return new ActivityMaterialClaimBinding((FrameLayout) rootView, navHostFragment, progressBar1,
                    txtMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
