/*
 * Holds typed references into R.layout.home_fragment_earn: a RelativeLayout root containing a
 * SuperImageView, a TabLayout, a ViewPager2 and the llEmpty and vEmpty views. inflate creates the
 * tree and forwards it to bind. bind checks each of the five children by ID and builds the
 * instance only when none is missing, so every public field is non-null for the object's lifetime.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperImageView;

public final class HomeFragmentEarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SuperImageView iv1;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TabLayout trendTabLayout;

    @NonNull
    public final ViewPager2 trendViewPager;

    /**
     * Typed as plain View, so a widget of any class with the vEmpty ID satisfies the lookup.
     */
    @NonNull
    public final View vEmpty;

    private HomeFragmentEarnBinding(@NonNull RelativeLayout rootView, @NonNull SuperImageView iv1,
                                    @NonNull LinearLayout llEmpty, @NonNull TabLayout trendTabLayout,
                                    @NonNull ViewPager2 trendViewPager, @NonNull View vEmpty) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.llEmpty = llEmpty;
        this.trendTabLayout = trendTabLayout;
        this.trendViewPager = trendViewPager;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentEarnBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build LayoutParams for the root; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.home_fragment_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentEarnBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Checks follow the order iv1, llEmpty, trendTabLayout, trendViewPager, vEmpty; the first
        // null breaks out with id still holding that view's ID, and later views are never
        // searched.
        missingId: {
            id = R.id.iv1;
            // The result is assigned to the declared type, so a view of the wrong class under this
            // ID fails with ClassCastException rather than with the missing-view error.
            SuperImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.trendTabLayout;
            TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (trendTabLayout == null) {
                break missingId;
            }

            id = R.id.trendViewPager;
            ViewPager2 trendViewPager = ViewBindings.findChildViewById(rootView, id);
            if (trendViewPager == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // The RelativeLayout cast here requires the root to be of that type.
            return new HomeFragmentEarnBinding((RelativeLayout) rootView, iv1, llEmpty, trendTabLayout,
                    trendViewPager, vEmpty);
        }
        // Converts the failing ID to its package:id/name resource name and throws it inside a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
