/*
 * Wraps the R.layout.home_activity_main tree, a RelativeLayout root, in typed final fields: two
 * FrameLayouts, four RelativeLayout tabs (mainTabData, mainTabEarn, mainTabHome, mainTabMine),
 * each with a SuperTextView icon, and the mainTabMineUnread ImageView. inflate builds the view
 * tree and hands it to bind, or a caller can pass bind a tree it inflated itself. bind resolves
 * every child by ID and reaches the private constructor only once all of them are found, so no
 * field of an instance is ever null.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeActivityMainBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; it is the same object as homeRootView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flMainContainer;

    @NonNull
    public final RelativeLayout homeRootView;

    @NonNull
    public final FrameLayout llMainBottom;

    @NonNull
    public final RelativeLayout mainTabData;

    @NonNull
    public final SuperTextView mainTabDataIcon;

    @NonNull
    public final RelativeLayout mainTabEarn;

    @NonNull
    public final SuperTextView mainTabEarnIcon;

    @NonNull
    public final RelativeLayout mainTabHome;

    @NonNull
    public final SuperTextView mainTabHomeIcon;

    @NonNull
    public final RelativeLayout mainTabMine;

    @NonNull
    public final SuperTextView mainTabMineIcon;

    @NonNull
    public final ImageView mainTabMineUnread;

    /**
     * Only bind calls this, and only after every lookup has succeeded; it stores the references
     * without further checks.
     */
    private HomeActivityMainBinding(@NonNull RelativeLayout rootView,
                                    @NonNull FrameLayout flMainContainer, @NonNull RelativeLayout homeRootView,
                                    @NonNull FrameLayout llMainBottom, @NonNull RelativeLayout mainTabData,
                                    @NonNull SuperTextView mainTabDataIcon, @NonNull RelativeLayout mainTabEarn,
                                    @NonNull SuperTextView mainTabEarnIcon, @NonNull RelativeLayout mainTabHome,
                                    @NonNull SuperTextView mainTabHomeIcon, @NonNull RelativeLayout mainTabMine,
                                    @NonNull SuperTextView mainTabMineIcon, @NonNull ImageView mainTabMineUnread) {
        this.rootView = rootView;
        this.flMainContainer = flMainContainer;
        this.homeRootView = homeRootView;
        this.llMainBottom = llMainBottom;
        this.mainTabData = mainTabData;
        this.mainTabDataIcon = mainTabDataIcon;
        this.mainTabEarn = mainTabEarn;
        this.mainTabEarnIcon = mainTabEarnIcon;
        this.mainTabHome = mainTabHome;
        this.mainTabHomeIcon = mainTabHomeIcon;
        this.mainTabMine = mainTabMine;
        this.mainTabMineIcon = mainTabMineIcon;
        this.mainTabMineUnread = mainTabMineUnread;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams for the root;
        // attachment happens separately below. When attachToParent is true, parent must not be
        // null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.home_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so fresh and existing trees go through the same ID checks.
        return bind(root);
    }

    @NonNull
    public static HomeActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one breaks out to report its ID.
        int id;
        // Each lookup writes its ID into id before searching, so when a check fails and breaks out
        // of this labelled block, id still names the missing view. Checks run in a fixed order and
        // stop at the first failure: if both mainTabEarn and mainTabMineUnread are absent, only
        // mainTabEarn is reported.
        missingId: {
            id = R.id.flMainContainer;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMainContainer == null) {
                break missingId;
            }

            // homeRootView is the root itself, cast without a lookup; if the tree's root is not a
            // RelativeLayout this cast throws ClassCastException before any later ID is checked.
            RelativeLayout homeRootView = (RelativeLayout) rootView;

            id = R.id.llMainBottom;
            FrameLayout llMainBottom = ViewBindings.findChildViewById(rootView, id);
            if (llMainBottom == null) {
                break missingId;
            }

            id = R.id.mainTabData;
            RelativeLayout mainTabData = ViewBindings.findChildViewById(rootView, id);
            if (mainTabData == null) {
                break missingId;
            }

            id = R.id.mainTabDataIcon;
            SuperTextView mainTabDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabDataIcon == null) {
                break missingId;
            }

            id = R.id.mainTabEarn;
            RelativeLayout mainTabEarn = ViewBindings.findChildViewById(rootView, id);
            if (mainTabEarn == null) {
                break missingId;
            }

            id = R.id.mainTabEarnIcon;
            SuperTextView mainTabEarnIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabEarnIcon == null) {
                break missingId;
            }

            id = R.id.mainTabHome;
            RelativeLayout mainTabHome = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHome == null) {
                break missingId;
            }

            id = R.id.mainTabHomeIcon;
            SuperTextView mainTabHomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHomeIcon == null) {
                break missingId;
            }

            id = R.id.mainTabMine;
            RelativeLayout mainTabMine = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMine == null) {
                break missingId;
            }

            id = R.id.mainTabMineIcon;
            SuperTextView mainTabMineIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMineIcon == null) {
                break missingId;
            }

            id = R.id.mainTabMineUnread;
            ImageView mainTabMineUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMineUnread == null) {
                break missingId;
            }

            // The root is cast a second time for the private rootView field, so rootView and
            // homeRootView end up as the same object.
            return new HomeActivityMainBinding((RelativeLayout) rootView, flMainContainer, homeRootView,
                    llMainBottom, mainTabData, mainTabDataIcon, mainTabEarn, mainTabEarnIcon, mainTabHome,
                    mainTabHomeIcon, mainTabMine, mainTabMineIcon, mainTabMineUnread);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:id/name form for the message, so a failure at mainTabMineIcon names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a missing view as a NullPointerException, never as a null field or a null
        // return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
