/*
 * Binds R.layout.home_fragment_home, whose RelativeLayout root holds an EditText, a SuperTextView,
 * a SuperImageView, an included block wrapped in its own HomeBindInviteBinding, a LinearLayout, a
 * TabLayout, a ViewPager2 and a plain View. inflate builds the tree and passes it to bind, which
 * looks up each child by ID in a fixed order and constructs the instance only after every lookup
 * succeeds. The included block differs from the rest: its view is found first and then bound by
 * HomeBindInviteBinding, so ll1 exposes that nested binding rather than a View.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.base.databinding.HomeBindInviteBinding;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperImageView;
import com.obvavex.view.ss.SuperTextView;

public final class HomeFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SuperTextView btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final SuperImageView ivBanner;

    /**
     * Holds the nested binding built from the ll1 view, not the view itself.
     */
    @NonNull
    public final HomeBindInviteBinding ll1;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TabLayout trendTabLayout;

    @NonNull
    public final ViewPager2 trendViewPager;

    @NonNull
    public final View vEmpty;

    private HomeFragmentHomeBinding(@NonNull RelativeLayout rootView,
																		@NonNull SuperTextView btnSearch,
																		@NonNull EditText etSearch,
																		@NonNull SuperImageView ivBanner,
																		@NonNull HomeBindInviteBinding ll1,
			@NonNull LinearLayout llTop, @NonNull TabLayout trendTabLayout,
			@NonNull ViewPager2 trendViewPager, @NonNull View vEmpty) {
        this.rootView = rootView;
				this.btnSearch = btnSearch;
				this.etSearch = etSearch;
				this.ivBanner = ivBanner;
						this.ll1 = ll1;
        this.llTop = llTop;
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
    public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root only; when attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.home_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentHomeBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // id is reassigned before every search, so a break leaves it naming the first view not
        // found. The order is btnSearch, etSearch, ivBanner, ll1, llTop, trendTabLayout,
        // trendViewPager, vEmpty.
        missingId: {
					id = R.id.btnSearch;
					SuperTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
					if (btnSearch == null) {
						break missingId;
					}
					id = R.id.etSearch;
					EditText etSearch = ViewBindings.findChildViewById(rootView, id);
					if (etSearch == null) {
						break missingId;
					}
					id = R.id.ivBanner;
					SuperImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
					if (ivBanner == null) {
						break missingId;
					}
						id = R.id.ll1;
						// ll1 is fetched as a plain View because only its presence is checked
						// here; its inner views are handled by the nested bind call.
						View ll1 = ViewBindings.findChildViewById(rootView, id);
						if (ll1 == null) {
								break missingId;
						}
						// This call runs before llTop is searched, so anything it throws surfaces
						// ahead of the checks for the remaining views.
						HomeBindInviteBinding binding = HomeBindInviteBinding.bind(ll1);
            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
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

            // The nested binding, not the ll1 View, goes into the ll1 field; the RelativeLayout
            // cast requires the root to be of that type.
            return new HomeFragmentHomeBinding((RelativeLayout) rootView, btnSearch, etSearch, ivBanner, binding, llTop,
                    trendTabLayout, trendViewPager, vEmpty);
        }
        // Builds the message from the resource name of whichever ID was assigned last before the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
