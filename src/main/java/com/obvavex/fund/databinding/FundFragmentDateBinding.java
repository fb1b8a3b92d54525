/*
 * Resolves the four required children of fund_fragment_date into final fields. inflate always
 * inflates unattached, adds the root to parent only on request, and delegates to bind. bind checks
 * trendTabLayout, trendViewPager, tvIncome and tvUnIncome in that order and fails on the first
 * absent one. Nothing is resolved lazily, so a returned instance has every field set.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fund.R;

/**
 * Typed handles for fund_fragment_date: the income and refund totals, the income/refund tabs and
 * their pager, under a LinearLayout root.
 */
public final class FundFragmentDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout trendTabLayout;

    /**
     * Only looked up here; this class does not connect it to trendTabLayout.
     */
    @NonNull
    public final ViewPager2 trendViewPager;

    @NonNull
    public final TextView tvIncome;

    @NonNull
    public final TextView tvUnIncome;

    private FundFragmentDateBinding(@NonNull LinearLayout rootView,
                                    @NonNull TabLayout trendTabLayout,
                                    @NonNull ViewPager2 trendViewPager, @NonNull TextView tvIncome,
                                    @NonNull TextView tvUnIncome) {
        this.rootView = rootView;
        this.trendTabLayout = trendTabLayout;
        this.trendViewPager = trendViewPager;
        this.tvIncome = tvIncome;
        this.tvUnIncome = tvUnIncome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundFragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes get no parent to build layout params
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundFragmentDateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent
        // without adding the view to it.
        View root = inflater.inflate(R.layout.fund_fragment_date, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundFragmentDateBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with id naming it.
        int id;
        missingId: {
            id = R.id.trendTabLayout;
            TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (trendTabLayout == null) {
                break missingId;
            }

            id = R.id.trendViewPager;
            // The generic result of findChildViewById is cast at this assignment, so a view with
            // this id that is not a ViewPager2 throws ClassCastException here.
            ViewPager2 trendViewPager = ViewBindings.findChildViewById(rootView, id);
            if (trendViewPager == null) {
                break missingId;
            }

            id = R.id.tvIncome;
            TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvIncome == null) {
                break missingId;
            }

            id = R.id.tvUnIncome;
            TextView tvUnIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvUnIncome == null) {
                break missingId;
            }

            // Casting to LinearLayout requires rootView to be the root of this layout or of
            // another LinearLayout-rooted one.
            return new FundFragmentDateBinding((LinearLayout) rootView, trendTabLayout,
                    trendViewPager, tvIncome, tvUnIncome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown with the full resource name, such as package:id/tvIncome when that TextView is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
