/*
 * Binds the user_dialog_code layout, exposing a FrameLayout root and four children: an ImageView,
 * an RCImageView, a nested FrameLayout and a SuperTextView. inflate creates the tree from the
 * layout resource and passes the root to bind. bind resolves the four IDs one after another and
 * constructs the binding only when every lookup succeeds. A missing ID produces a
 * NullPointerException carrying its resource name instead of a binding with null fields.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class UserDialogCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RCImageView ivCode;

  /**
   * A separate FrameLayout found under the root by ID, not the root itself, which is reachable
   * only through getRoot.
   */
  @NonNull
  public final FrameLayout llCode;

  @NonNull
  public final SuperTextView tvSave;

  private UserDialogCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RCImageView ivCode, @NonNull FrameLayout llCode, @NonNull SuperTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.llCode = llCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCode;
      RCImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.llCode;
      // If the view under this ID is not a FrameLayout, the cast in the generic lookup fails with
      // ClassCastException instead of reaching the missing-view path.
      FrameLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new UserDialogCodeBinding((FrameLayout) rootView, ivClose, ivCode, llCode, tvSave);
    }
    // For example, with ivClose and ivCode found but llCode absent, id still holds llCode's value
    // and tvSave is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
