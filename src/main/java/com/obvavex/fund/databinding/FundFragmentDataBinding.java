/*
 * Binds the views of fund_fragment_data to typed fields in one pass. inflate inflates the layout
 * without attaching it, adds the root to parent only when asked, then hands it to bind. bind looks
 * up the children in a fixed order and builds the nested binding for ll1 as soon as its view is
 * found. It either returns a fully populated instance or throws. Every field is final and set only
 * by the private constructor, so a returned binding never holds a missing view.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.databinding.HomeBindInviteBinding;
import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperTextView;

/**
 * Typed handles for fund_fragment_data. ll1 is the included home_bind_invite, exposed as its own
 * HomeBindInviteBinding.
 */
public final class FundFragmentDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flMainContainer;

    /**
     * Built from the include's root view during bind, so its own fields are resolved along with
     * this binding.
     */
    @NonNull
    public final HomeBindInviteBinding ll1;

    @NonNull
    public final SuperTextView tvAll;

    @NonNull
    public final SuperTextView tvShou;

    @NonNull
    public final SuperTextView tvYin;

    /**
     * A plain View: bind checks only that it exists, not its type.
     */
    @NonNull
    public final View vEmpty;

    private FundFragmentDataBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout flMainContainer,
                                    @NonNull HomeBindInviteBinding ll1, @NonNull SuperTextView tvAll,
                                    @NonNull SuperTextView tvShou, @NonNull SuperTextView tvYin,
                                    @NonNull View vEmpty) {
        this.rootView = rootView;
        this.flMainContainer = flMainContainer;
        this.ll1 = ll1;
        this.tvAll = tvAll;
        this.tvShou = tvShou;
        this.tvYin = tvYin;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout that bind cast rootView to.
        return rootView;
    }

    @NonNull
    public static FundFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent, so the root comes back unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the inflater build layout params from
        // parent while still returning root itself; the addView below attaches it only when
        // requested.
        View root = inflater.inflate(R.layout.fund_fragment_data, parent, false);
        // Reached only when attachToParent is true, which requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundFragmentDataBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with id naming it.
        int id;
        missingId: {
            id = R.id.flMainContainer;
            FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMainContainer == null) {
                break missingId;
            }

            // The include is found as a plain View; HomeBindInviteBinding.bind checks its children.
            id = R.id.ll1;
            View ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }
            // Called before tvAll is looked up, so any failure inside it surfaces before the
            // remaining ids of this layout are checked.
            HomeBindInviteBinding binding_ll1 = HomeBindInviteBinding.bind(ll1);

            id = R.id.tvAll;
            SuperTextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvShou;
            SuperTextView tvShou = ViewBindings.findChildViewById(rootView, id);
            if (tvShou == null) {
                break missingId;
            }

            id = R.id.tvYin;
            SuperTextView tvYin = ViewBindings.findChildViewById(rootView, id);
            if (tvYin == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; bound to a differently rooted
            // view, it throws ClassCastException after every id was found.
            return new FundFragmentDataBinding((LinearLayout) rootView, flMainContainer, binding_ll1,
                    tvAll, tvShou, tvYin, vEmpty);
        }
        // getResourceName gives the package:type/name form, such as package:id/tvShou, for the id
        // left in id when the block broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
