/*
 * Binds the home_bind_invite layout, whose LinearLayout root also serves as llInvite, and exposes
 * the code EditText and the SuperTextView found beneath it. The inflate overloads feed the new
 * root into bind. bind looks up each required child in turn and fails with the resource name of
 * the first one absent. A layout edit that drops or renames an id therefore surfaces on the first
 * bind.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeBindInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final SuperTextView tvBindInvite;

  private HomeBindInviteBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull LinearLayout llInvite, @NonNull SuperTextView tvBindInvite) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.llInvite = llInvite;
    this.tvBindInvite = tvBindInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBindInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBindInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bind_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBindInviteBinding bind(@NonNull View view) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(view, id);
      if (etCode == null) {
        break missingId;
      }

      // llInvite is the root itself rather than a child lookup, so it is never reported missing. A
      // root of another class throws ClassCastException here.
      LinearLayout llInvite = (LinearLayout) view;

      id = R.id.tvBindInvite;
      SuperTextView tvBindInvite = ViewBindings.findChildViewById(view, id);
      if (tvBindInvite == null) {
        break missingId;
      }

      return new HomeBindInviteBinding((LinearLayout) view, etCode, llInvite, tvBindInvite);
    }
    // getResourceName gives the package:type/entry form. For example, a missing tvBindInvite is
    // reported with id/tvBindInvite in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
