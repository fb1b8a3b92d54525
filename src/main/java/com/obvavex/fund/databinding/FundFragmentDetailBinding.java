/*
 * Resolves the two required children of fund_fragment_detail. inflate inflates unattached,
 * attaches to parent only on request, then bind looks up trendTabLayout before trendViewPager and
 * throws on the first one missing. Only a complete instance is ever returned, with both fields
 * final.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fund.R;

/**
 * Typed handles for fund_fragment_detail: the date-range tabs and their pager, under a
 * LinearLayout root.
 */
public final class FundFragmentDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout trendTabLayout;

    @NonNull
    public final ViewPager2 trendViewPager;

    /**
     * Private: instances come only from bind, after both views were found.
     */
    private FundFragmentDetailBinding(@NonNull LinearLayout rootView,
                                      @NonNull TabLayout trendTabLayout,
                                      @NonNull ViewPager2 trendViewPager) {
        this.rootView = rootView;
        this.trendTabLayout = trendTabLayout;
        this.trendViewPager = trendViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so this method returns the root and not parent; attaching is
        // done by the addView below.
        View root = inflater.inflate(R.layout.fund_fragment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundFragmentDetailBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with id naming it.
        int id;
        missingId: {
            id = R.id.trendTabLayout;
            TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (trendTabLayout == null) {
                // A missing tab layout stops the search before the pager is checked, so only
                // trendTabLayout is reported even when both are absent.
                break missingId;
            }

            id = R.id.trendViewPager;
            ViewPager2 trendViewPager = ViewBindings.findChildViewById(rootView, id);
            if (trendViewPager == null) {
                break missingId;
            }

            return new FundFragmentDetailBinding((LinearLayout) rootView, trendTabLayout,
                    trendViewPager);
        }
        // id still holds the lookup that failed, turned into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
