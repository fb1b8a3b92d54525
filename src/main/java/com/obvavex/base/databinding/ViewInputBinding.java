/*
 * Binds the view_input layout, which is inflated straight into a caller's container: inflate
 * attaches the layout to parent and then binds parent as the root. bind looks up five children,
 * and any missing id aborts with a NullPointerException that names it. A successful bind sets
 * every field.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewInputBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, which getRoot returns. It belongs to the caller's
   * hierarchy and is not created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ImageView inputPwdToggle;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final View lineBottom;

  private ViewInputBinding(@NonNull View rootView, @NonNull ImageView inputClear,
      @NonNull EditText inputEt, @NonNull ImageView inputPwdToggle, @NonNull TextView inputTips,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.inputClear = inputClear;
    this.inputEt = inputEt;
    this.inputPwdToggle = inputPwdToggle;
    this.inputTips = inputTips;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout's views are attached to parent
    // and parent is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Checks run in the order clear, text, toggle, tips, bottom line. If several ids are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.input_clear;
      ImageView inputClear = ViewBindings.findChildViewById(rootView, id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_pwd_toggle;
      ImageView inputPwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (inputPwdToggle == null) {
        break missingId;
      }

      id = R.id.input_tips;
      TextView inputTips = ViewBindings.findChildViewById(rootView, id);
      if (inputTips == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      return new ViewInputBinding(rootView, inputClear, inputEt, inputPwdToggle, inputTips,
          lineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
