/*
 * Binds the view_person_avatar layout, inflated into a caller's container, and exposes an
 * RCImageView, an SVGAImageView from the SVGA player library and three ImageViews found under it.
 * inflate attaches the layout to parent and then binds parent. Calling bind alone wraps a
 * container that already holds these views. Lookups stop at the first absent id and throw with its
 * resource name.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obvavex.base.R;

public final class ViewPersonAvatarBinding implements ViewBinding {
  /**
   * The container that receives the layout's views; this class does not create it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView personIvAvatar;

  @NonNull
  public final ImageView personIvDecorate;

  @NonNull
  public final ImageView personIvJail;

  @NonNull
  public final SVGAImageView personIvSVGA;

  @NonNull
  public final ImageView personWaveAnim;

  private ViewPersonAvatarBinding(@NonNull View rootView, @NonNull RCImageView personIvAvatar,
      @NonNull ImageView personIvDecorate, @NonNull ImageView personIvJail,
      @NonNull SVGAImageView personIvSVGA, @NonNull ImageView personWaveAnim) {
    this.rootView = rootView;
    this.personIvAvatar = personIvAvatar;
    this.personIvDecorate = personIvDecorate;
    this.personIvJail = personIvJail;
    this.personIvSVGA = personIvSVGA;
    this.personWaveAnim = personWaveAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null before inflating keeps the inflate call in its attaching form, where parent
    // is both the new views' parent and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_person_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPersonAvatarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.personIvAvatar;
      // The two library view types are resolved like the platform ones. A child with this id but
      // another class throws ClassCastException here instead of the missing-view error.
      RCImageView personIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personIvAvatar == null) {
        break missingId;
      }

      id = R.id.personIvDecorate;
      ImageView personIvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (personIvDecorate == null) {
        break missingId;
      }

      id = R.id.personIvJail;
      ImageView personIvJail = ViewBindings.findChildViewById(rootView, id);
      if (personIvJail == null) {
        break missingId;
      }

      id = R.id.personIvSVGA;
      SVGAImageView personIvSVGA = ViewBindings.findChildViewById(rootView, id);
      if (personIvSVGA == null) {
        break missingId;
      }

      id = R.id.personWaveAnim;
      ImageView personWaveAnim = ViewBindings.findChildViewById(rootView, id);
      if (personWaveAnim == null) {
        break missingId;
      }

      return new ViewPersonAvatarBinding(rootView, personIvAvatar, personIvDecorate, personIvJail,
          personIvSVGA, personWaveAnim);
    }
    // For example, if personIvSVGA is absent, id still holds R.id.personIvSVGA at the break, so
    // the message names id/personIvSVGA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
