/*
 * Holds typed references into the activity_mtp_main layout: a FrameLayout root with a fragment
 * container, a progress bar and a message text view. inflate builds the tree and defers to bind.
 * bind resolves each child by id in order and returns a fully populated binding, or throws naming
 * the first id it could not find.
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

public final class ActivityMtpMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView txtMessage;

    private ActivityMtpMainBinding(@NonNull FrameLayout rootView,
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
    public static ActivityMtpMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMtpMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, the inflater returns the layout's FrameLayout rather than
        // parent. parent still guides the root's layout params.
        View root = inflater.inflate(R.layout.activity_mtp_main, parent, false);
        if (attachToParent) {
            // Only taken when attachToParent is true, and parent must then be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMtpMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first lookup that returns null breaks out of the block with its id kept in id for
        // the error message. The checks run in order nav_host_fragment, progress_bar_1,
        // txt_message.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The progress bar is looked up under the progress_bar_1 id, and the result is stored
            // in progressBar1.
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

            // Fails with ClassCastException if the root is not a FrameLayout.
            return new ActivityMtpMainBinding((FrameLayout) rootView, navHostFragment, progressBar1,
                    txtMessage);
        }
        // The message uses the resolved resource name of the missing id, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
