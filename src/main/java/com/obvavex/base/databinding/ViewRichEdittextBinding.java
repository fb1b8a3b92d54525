/*
 * Wraps the DeletableEditText that is the whole view_rich_edittext layout. The inflate overloads
 * inflate it and pass the root to bind, which null-checks it and casts it.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.base.R;
import com.obvavex.base.view.text.DeletableEditText;

public final class ViewRichEdittextBinding implements ViewBinding {
  private final DeletableEditText rootView;

  private ViewRichEdittextBinding(@NonNull DeletableEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DeletableEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the view is added exactly once, by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rich_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichEdittextBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new ViewRichEdittextBinding((DeletableEditText) view);
  }
}
