/*
 * Maps R.layout.home_fragment_earn_list onto typed fields: a FrameLayout root with llEmpty, the
 * rcRecommend RecyclerView and a SwipeRefreshLayout. inflate produces the view tree and hands it
 * to bind. bind locates the three children by ID and only then calls the private constructor, so a
 * returned binding always has all of them.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeFragmentEarnListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rcRecommend;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private HomeFragmentEarnListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty,
                                        @NonNull RecyclerView rcRecommend,
                                        @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rcRecommend = rcRecommend;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentEarnListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentEarnListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets the root take LayoutParams from it without being attached; the
        // addView below runs only when attachToParent is true and then needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.home_fragment_earn_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentEarnListBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Order matters only for the error: llEmpty, then rcRecommend, then swipeRefresh. The
        // first view not found is the one reported, because id is reassigned just before each
        // search.
        missingId: {
            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rcRecommend;
            RecyclerView rcRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rcRecommend == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            // The search covers the descendants of rootView, so swipeRefresh must sit inside the
            // root and cannot be the root itself.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new HomeFragmentEarnListBinding((FrameLayout) rootView, llEmpty, rcRecommend,
                    swipeRefresh);
        }
        // A missing view ends here as a NullPointerException whose message carries the ID's
        // package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
