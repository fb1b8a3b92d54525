/*
 * Binds the view_title layout into a container the caller supplies. It exposes the back and close
 * controls, the title text, and an action area made of a FrameLayout, an ImageView and a TextView.
 * inflate attaches the layout's views to parent and then binds parent as the root, while bind
 * alone suits a container that already holds them. Each of the six ids is required, and bind
 * throws naming the first one it cannot find.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewTitleBinding implements ViewBinding {
  /**
   * Always the caller's container, so getRoot gives back the view that was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView btnTitleClose;

  @NonNull
  public final FrameLayout llAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitleText;

  private ViewTitleBinding(@NonNull View rootView, @NonNull ImageView btnAction,
      @NonNull TextView btnTitleBack, @NonNull ImageView btnTitleClose,
      @NonNull FrameLayout llAction, @NonNull TextView tvAction, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnTitleBack = btnTitleBack;
    this.btnTitleClose = btnTitleClose;
    this.llAction = llAction;
    this.tvAction = tvAction;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching two-argument inflate returns parent as well, but bind is called with parent
    // directly, so the root is the container either way.
    inflater.inflate(R.layout.view_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnTitleBack;
      // btnTitleBack is typed as TextView, so the back control in the layout must be a TextView or
      // a subclass, or this assignment throws ClassCastException.
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.btnTitleClose;
      ImageView btnTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleClose == null) {
        break missingId;
      }

      id = R.id.llAction;
      FrameLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new ViewTitleBinding(rootView, btnAction, btnTitleBack, btnTitleClose, llAction,
          tvAction, tvTitleText);
    }
    // Reached only through a break, with id set to the failed lookup. For example, a layout
    // without tvAction yields a message naming id/tvAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
