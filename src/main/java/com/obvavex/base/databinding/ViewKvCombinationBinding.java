/*
 * Binds the view_kv_combination layout's ten required child views into a container supplied by the
 * caller. They are text views, image views, a Switch and a plain View. inflate attaches the
 * layout's views to parent and binds parent itself, so getRoot returns the caller's container.
 * bind resolves every child by id and either returns a binding with all ten fields set or throws;
 * it never returns a partial binding.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewKvCombinationBinding implements ViewBinding {
  /**
   * The caller's container, which ends up as the parent of the inflated views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView vkcArrow;

  @NonNull
  public final Switch vkcCheck;

  @NonNull
  public final ImageView vkcIcon;

  @NonNull
  public final TextView vkcName;

  @NonNull
  public final TextView vkcNameTag;

  /**
   * Typed as a plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View vkcNameUnread;

  @NonNull
  public final TextView vkcSubname;

  @NonNull
  public final ImageView vkcTip;

  @NonNull
  public final TextView vkcUnread;

  @NonNull
  public final TextView vkcValue;

  private ViewKvCombinationBinding(@NonNull View rootView, @NonNull ImageView vkcArrow,
      @NonNull Switch vkcCheck, @NonNull ImageView vkcIcon, @NonNull TextView vkcName,
      @NonNull TextView vkcNameTag, @NonNull View vkcNameUnread, @NonNull TextView vkcSubname,
      @NonNull ImageView vkcTip, @NonNull TextView vkcUnread, @NonNull TextView vkcValue) {
    this.rootView = rootView;
    this.vkcArrow = vkcArrow;
    this.vkcCheck = vkcCheck;
    this.vkcIcon = vkcIcon;
    this.vkcName = vkcName;
    this.vkcNameTag = vkcNameTag;
    this.vkcNameUnread = vkcNameUnread;
    this.vkcSubname = vkcSubname;
    this.vkcTip = vkcTip;
    this.vkcUnread = vkcUnread;
    this.vkcValue = vkcValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKvCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and bind then searches all of parent's children, including
    // any it already had.
    inflater.inflate(R.layout.view_kv_combination, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKvCombinationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vkc_arrow;
      // findChildViewById returns a generic type. A child with the right id but the wrong class
      // therefore fails with ClassCastException at this assignment rather than being reported as
      // missing.
      ImageView vkcArrow = ViewBindings.findChildViewById(rootView, id);
      if (vkcArrow == null) {
        break missingId;
      }

      id = R.id.vkc_check;
      Switch vkcCheck = ViewBindings.findChildViewById(rootView, id);
      if (vkcCheck == null) {
        break missingId;
      }

      id = R.id.vkc_icon;
      ImageView vkcIcon = ViewBindings.findChildViewById(rootView, id);
      if (vkcIcon == null) {
        break missingId;
      }

      id = R.id.vkc_name;
      TextView vkcName = ViewBindings.findChildViewById(rootView, id);
      if (vkcName == null) {
        break missingId;
      }

      id = R.id.vkc_name_tag;
      TextView vkcNameTag = ViewBindings.findChildViewById(rootView, id);
      if (vkcNameTag == null) {
        break missingId;
      }

      // This id is written in camel case while its neighbours use underscores. The layout must
      // declare it exactly as vkcNameUnread.
      id = R.id.vkcNameUnread;
      View vkcNameUnread = ViewBindings.findChildViewById(rootView, id);
      if (vkcNameUnread == null) {
        break missingId;
      }

      id = R.id.vkc_subname;
      TextView vkcSubname = ViewBindings.findChildViewById(rootView, id);
      if (vkcSubname == null) {
        break missingId;
      }

      id = R.id.vkc_tip;
      ImageView vkcTip = ViewBindings.findChildViewById(rootView, id);
      if (vkcTip == null) {
        break missingId;
      }

      id = R.id.vkc_unread;
      TextView vkcUnread = ViewBindings.findChildViewById(rootView, id);
      if (vkcUnread == null) {
        break missingId;
      }

      id = R.id.vkc_value;
      TextView vkcValue = ViewBindings.findChildViewById(rootView, id);
      if (vkcValue == null) {
        break missingId;
      }

      return new ViewKvCombinationBinding(rootView, vkcArrow, vkcCheck, vkcIcon, vkcName,
          vkcNameTag, vkcNameUnread, vkcSubname, vkcTip, vkcUnread, vkcValue);
    }
    // For example, a layout lacking vkc_tip but with every earlier id present fails here with a
    // message naming id/vkc_tip, even if vkc_unread and vkc_value are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
