/*
 * Binds the R.layout.home_dialog_create tree, a FrameLayout root holding four TextViews (tvCancel,
 * tvName, tvOk, tvTitle), to typed fields. inflate builds the tree and passes it to bind. bind
 * finds each TextView by ID and constructs the instance only when all four exist; otherwise it
 * throws.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeDialogCreateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private HomeDialogCreateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
                                    @NonNull TextView tvName, @NonNull TextView tvOk,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDialogCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeDialogCreateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for the root's LayoutParams; with attachToParent true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.home_dialog_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeDialogCreateBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Lookups run in the order tvCancel, tvName, tvOk, tvTitle and stop at the first miss; id
        // is set before each one, so after a break it names exactly that view.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a tree with another root type fails here with
            // ClassCastException even though all four children were found.
            return new HomeDialogCreateBinding((FrameLayout) rootView, tvCancel, tvName, tvOk, tvTitle);
        }
        // getResourceName yields the package:id/name form, so a missing tvOk is reported by that
        // entry name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
