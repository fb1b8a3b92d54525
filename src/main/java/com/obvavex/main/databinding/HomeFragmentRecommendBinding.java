/*
 * Exposes the views of R.layout.home_fragment_recommend, a FrameLayout root with llEmpty, a
 * RecyclerView named rcRecommend and a SwipeRefreshLayout, as final typed fields. Either inflate
 * overload creates the tree and delegates to bind. bind can also wrap a tree inflated elsewhere,
 * and it succeeds only when all three children exist below the root.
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

public final class HomeFragmentRecommendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rcRecommend;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private HomeFragmentRecommendBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty,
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
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root takes no container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is added by hand below,
        // which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.home_fragment_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentRecommendBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Three checks run in field order. If, say, rcRecommend and swipeRefresh are both absent,
        // id still holds rcRecommend's ID at the break, and that is the name reported.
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
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException when the tree's root is a
            // different ViewGroup type.
            return new HomeFragmentRecommendBinding((FrameLayout) rootView, llEmpty, rcRecommend,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
