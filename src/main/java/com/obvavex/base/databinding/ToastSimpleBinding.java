/*
 * Wraps the lone SuperTextView that makes up the toast_simple layout and does no child lookups.
 * The inflate overloads pass the freshly inflated root to bind, which casts it.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class ToastSimpleBinding implements ViewBinding {
  private final SuperTextView rootView;

  private ToastSimpleBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params unless attachToParent is true, and then it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.toast_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSimpleBinding bind(@NonNull View view) {
    // A null view throws NullPointerException with the message rootView instead of failing later
    // on the cast.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ToastSimpleBinding((SuperTextView) view);
  }
}
