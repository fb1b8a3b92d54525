/*
 * Gives typed access to the views of the mobile-binding screen, whose root is a RelativeLayout.
 * Either inflate method builds the tree from R.layout.acc_activity_bind_mobile and passes it to
 * bind. bind looks up every required child by id and throws on the first one it cannot find. A
 * caller gets back an object whose public fields and getRoot point straight into that tree.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.account.R;
import com.obvavex.base.view.TitleView;
import com.obvavex.view.ss.SuperTextView;

public final class AccActivityBindMobileBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SuperTextView btnGetCode;

  public final SuperTextView btnOK;

  public final EditText etCode;

  public final EditText etMobile;

  public final ImageView iv1;

  public final TitleView title;

  public final View vEmpty;

  /**
   * Only bind calls this, and only after every lookup came back non-null, so each public field of
   * a built instance is non-null.
   */
  private AccActivityBindMobileBinding(RelativeLayout rootView, SuperTextView btnGetCode,
      SuperTextView btnOK, EditText etCode, EditText etMobile, ImageView iv1, TitleView title,
      View vEmpty) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnOK = btnOK;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.iv1 = iv1;
    this.title = title;
    this.vEmpty = vEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AccActivityBindMobileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccActivityBindMobileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater apply the
    // parent's layout params but return the inflated root. With true it would return parent
    // instead, and bind would search the wrong view. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.acc_activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccActivityBindMobileBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnGetCode;
      SuperTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnOK;
      SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AccActivityBindMobileBinding((RelativeLayout) rootView, btnGetCode, btnOK, etCode,
          etMobile, iv1, title, vEmpty);
    }
    // id still holds the last value assigned before the break. For example, a layout lacking
    // etCode reports etCode even though btnGetCode and btnOK were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
