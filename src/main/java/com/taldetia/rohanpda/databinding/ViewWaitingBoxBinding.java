/*
 * Ties the waiting-box layout's card root, progress bar and message text to typed fields, so
 * callers don't have to look the views up again. Callers either inflate the layout through one of
 * the inflate overloads, both of which end in bind, or pass an already inflated root straight to
 * bind. bind checks each required child in turn and throws on the first one that is absent.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.taldetia.rohanpda.R;

public final class ViewWaitingBoxBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final MaterialCardView waitingBox1;

    private ViewWaitingBoxBinding(@NonNull MaterialCardView rootView, @NonNull ProgressBar progressBar1,
            @NonNull TextView txtMessage, @NonNull MaterialCardView waitingBox1) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.txtMessage = txtMessage;
        this.waitingBox1 = waitingBox1;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaitingBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaitingBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attach set to false, and the root is added by hand
        // below. The parent still supplies layout params, and a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_waiting_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaitingBoxBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's ID,
        // so the code after the block can name the exact child that was absent. Reaching the
        // return inside the block means both children were found.
        missingId: {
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

            // waitingBox1 is the root itself, so rootView and waitingBox1 hold the same object. A
            // root that is not a MaterialCardView throws ClassCastException here rather than the
            // missing-view error.
            MaterialCardView waitingBox1 = (MaterialCardView) rootView;

            return new ViewWaitingBoxBinding((MaterialCardView) rootView, progressBar1, txtMessage, waitingBox1);
        }
        // getResourceName turns the integer ID into its full resource name, so the exception
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
