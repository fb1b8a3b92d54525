/*
 * Gives typed access to the eleven required views of the login screen, rooted in a RelativeLayout.
 * inflate builds the tree from R.layout.acc_activity_login, and bind then resolves each child by
 * id in field order. bind either returns a fully populated object or throws naming the first
 * missing id. Callers then use the public fields to wire the code button, agreement checkbox,
 * protocol text and other controls, and getRoot to show the screen.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.account.R;
import com.obvavex.view.ss.SuperTextView;

public final class AccActivityLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SuperTextView btnGetCode;

  public final SuperTextView btnOK;

  public final CheckBox cbAgree;

  public final EditText etCode;

  public final EditText etMobile;

  public final ImageView ivClose;

  public final RCImageView ivLogo;

  public final LinearLayout ll1;

  public final TextView tvProtocol;

  public final TextView tvSwitch;

  public final View vEmpty;

  /**
   * Reached only from bind once all eleven lookups have succeeded, so no field of an instance is
   * ever null.
   */
  private AccActivityLoginBinding(RelativeLayout rootView, SuperTextView btnGetCode,
      SuperTextView btnOK, CheckBox cbAgree, EditText etCode, EditText etMobile, ImageView ivClose,
      RCImageView ivLogo, LinearLayout ll1, TextView tvProtocol, TextView tvSwitch, View vEmpty) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnOK = btnOK;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ll1 = ll1;
    this.tvProtocol = tvProtocol;
    this.tvSwitch = tvSwitch;
    this.vEmpty = vEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AccActivityLoginBinding inflate(LayoutInflater inflater) {
    // With no parent the root gets no container layout params until something adds it to a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  public static AccActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned and bound. Attaching
    // is done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccActivityLoginBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order from btnGetCode to vEmpty. When several views are absent, only
      // the first in this sequence is named in the exception.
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

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // The result is cast to the declared RCImageView type. A plain ImageView under this id
      // therefore fails with ClassCastException rather than the missing-view exception.
      RCImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new AccActivityLoginBinding((RelativeLayout) rootView, btnGetCode, btnOK, cbAgree,
          etCode, etMobile, ivClose, ivLogo, ll1, tvProtocol, tvSwitch, vEmpty);
    }
    // getResourceName gives the "package:id/entry" form, e.g. "com.obvavex.account:id/btnOK".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
