/*
 * Gives typed access to the views of the fund_fragment_record layout. Both inflate forms end in
 * bind, which looks up llEmpty, rcRecord and swipeRefresh in that order. The first child it cannot
 * find stops the lookup, and that child's resource name is put into a NullPointerException. The
 * root view is cast to FrameLayout, so bind must be given that layout's root.
 */
package com.obvavex.fund.databinding;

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

import com.obvavex.fund.R;

/**
 * Typed handles for fund_fragment_record: llEmpty, a RecyclerView and a SwipeRefreshLayout,
 * under a FrameLayout root.
 */
public final class FundFragmentRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rcRecord;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FundFragmentRecordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty,
                                      @NonNull RecyclerView rcRecord,
                                      @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rcRecord = rcRecord;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when asked to attach, so the root is returned rather
        // than the parent. The parent is still passed so the inflater can build layout params.
        View root = inflater.inflate(R.layout.fund_fragment_record, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundFragmentRecordBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with id naming it.
        int id;
        missingId: {
            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rcRecord;
            RecyclerView rcRecord = ViewBindings.findChildViewById(rootView, id);
            if (rcRecord == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast throws if rootView is not a FrameLayout.
            return new FundFragmentRecordBinding((FrameLayout) rootView, llEmpty, rcRecord,
                    swipeRefresh);
        }
        // id still holds the id of the child that was not found, and getResourceName turns it into
        // a readable name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
