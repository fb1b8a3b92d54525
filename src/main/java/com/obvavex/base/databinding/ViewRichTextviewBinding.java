/*
 * Wraps the TextView that forms the entire view_rich_textview layout, which has no child views to
 * bind. inflate produces the root and bind casts it.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.base.R;

public final class ViewRichTextviewBinding implements ViewBinding {
  private final TextView rootView;

  private ViewRichTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params unless attachToParent is true, and then it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_rich_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichTextviewBinding bind(@NonNull View view) {
    // A null view throws NullPointerException with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRichTextviewBinding((TextView) view);
  }
}
