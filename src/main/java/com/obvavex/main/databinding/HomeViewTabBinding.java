/*
 * Wraps the home_view_tab layout: bind finds the RCImageView and TextView children by ID and
 * stores them, with the FrameLayout root, in final fields. Callers either inflate a new tree,
 * optionally attaching it to a parent, or pass an existing root to bind. Both paths end in the
 * same checks, and a missing child ends in an exception rather than a partly filled binding.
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

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeViewTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivLine;

  @NonNull
  public final TextView tvTabTitle;

  private HomeViewTabBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivLine,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A root built this way has no parent, so the caller must add it to a container to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLine;
      RCImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null, matching the @NonNull fields; the root
      // must be a FrameLayout or the cast fails.
      return new HomeViewTabBinding((FrameLayout) rootView, ivLine, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
