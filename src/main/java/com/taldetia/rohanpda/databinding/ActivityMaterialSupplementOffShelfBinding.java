/*
 * Binds the activity_material_supplement_off_shelf layout, whose root is a FrameLayout, to three
 * typed fields: a fragment container, a progress bar and a message text view. inflate creates the
 * tree and then calls bind. bind finds each child by id and fails fast on the first one it cannot
 * find, so a successfully returned binding has every field non-null.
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

public final class ActivityMaterialSupplementOffShelfBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView txtMessage;

    private ActivityMaterialSupplementOffShelfBinding(@NonNull FrameLayout rootView,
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
    public static ActivityMaterialSupplementOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and parentless. Nothing is added to a container until the caller does
        // it with getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialSupplementOffShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that root is the layout's own FrameLayout,
        // not parent. parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_material_supplement_off_shelf, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent ends in NullPointerException on this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialSupplementOffShelfBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out with id still set to the view that was missing. Checks
        // follow the field order nav_host_fragment, progressBar1, txt_message, so the earliest
        // missing one is the one named.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.txt_message;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The cast requires the root view to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityMaterialSupplementOffShelfBinding((FrameLayout) rootView,
                    navHostFragment, progressBar1, txtMessage);
        }
        // The id is resolved to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
