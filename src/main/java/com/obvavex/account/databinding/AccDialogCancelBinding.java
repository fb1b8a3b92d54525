/*
 * Gives typed access to a dialog layout rooted in a FrameLayout that holds a cancel text, a
 * confirm button and a time text. inflate builds the tree from R.layout.acc_dialog_cancel and
 * passes it to bind. bind checks all three ids and throws naming the first one absent.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.account.R;
import com.obvavex.view.ss.SuperTextView;

public final class AccDialogCancelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvCancel;

  public final SuperTextView tvOk;

  public final TextView tvTime;

  private AccDialogCancelBinding(FrameLayout rootView, TextView tvCancel, SuperTextView tvOk,
      TextView tvTime) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AccDialogCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccDialogCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The view is attached separately so that the
    // inflated root, not parent, reaches bind, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.acc_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccDialogCancelBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      SuperTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout root to be a FrameLayout.
      return new AccDialogCancelBinding((FrameLayout) rootView, tvCancel, tvOk, tvTime);
    }
    // Resolves whichever of the three ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
