/*
 * Holds typed references into the CTI main screen layout, whose root is a FrameLayout holding a
 * fragment container, a progress bar and a message text view. inflate turns the layout resource
 * into views and hands the root to bind. bind looks up those three children in a fixed order and
 * builds the binding only if all are present; otherwise it throws, naming the first missing one.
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

public final class ActivityCtiMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The fragment container is looked up and stored like any other child view; nothing here
     * places a fragment in it.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtMessage;

    private ActivityCtiMainBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostFragment,
            @NonNull ProgressBar progressBar, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.progressBar = progressBar;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCtiMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCtiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, then added to parent only on request, so bind always sees
        // the layout's FrameLayout root. A null parent with attachToParent true makes addView
        // throw.
        View root = inflater.inflate(R.layout.activity_cti_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCtiMainBinding bind(@NonNull View rootView) {
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.txt_message;
                TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
                if (txtMessage != null) {
                    return new ActivityCtiMainBinding((FrameLayout) rootView, navHostFragment, progressBar,
                            txtMessage);
                }
            }
        }
        // The lookups run nav_host_fragment, then progress_bar, then txt_message. Whichever is
        // first missing is the ID left in id and reported here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
