/*
 * Gives typed access to the R.layout.home_item_earn_list tree: a FrameLayout root with a
 * SuperTextView tvGo and the TextViews tvIncome, tvName, tvTime and tvTitle. inflate makes the
 * tree and passes it to bind. bind finds the five children by ID and only then constructs the
 * object, so each field refers to a view found in that tree.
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
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemEarnListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as SuperTextView, so the view with this ID must be that class or a subclass, unlike
     * the plain TextView fields.
     */
    @NonNull
    public final SuperTextView tvGo;

    @NonNull
    public final TextView tvIncome;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private HomeItemEarnListBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView tvGo,
                                    @NonNull TextView tvIncome, @NonNull TextView tvName,
                                    @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvGo = tvGo;
        this.tvIncome = tvIncome;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemEarnListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemEarnListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's LayoutParams here; the optional addView that follows needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.home_item_earn_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemEarnListBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Searches go tvGo, tvIncome, tvName, tvTime, tvTitle; id is updated before each one, so
        // after a break it identifies the first view absent from the tree.
        missingId: {
            id = R.id.tvGo;
            SuperTextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tvIncome;
            TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvIncome == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the FrameLayout cast needs the root to
            // be of that type.
            return new HomeItemEarnListBinding((FrameLayout) rootView, tvGo, tvIncome, tvName, tvTime,
                    tvTitle);
        }
        // The numeric ID is resolved to its package:id/name resource name and reported in a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
