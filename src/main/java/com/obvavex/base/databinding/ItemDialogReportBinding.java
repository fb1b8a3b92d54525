/*
 * Wraps the single SuperTextView that makes up the whole item_dialog_report layout. There are no
 * child views to look up, so bind only checks the view for null and casts it.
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

public final class ItemDialogReportBinding implements ViewBinding {
  private final SuperTextView rootView;

  private ItemDialogReportBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only supplies layout params here. When attachToParent is true, parent
    // must be non-null, because the view is added to it explicitly below.
    View root = inflater.inflate(R.layout.item_dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReportBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    return new ItemDialogReportBinding((SuperTextView) view);
  }
}
