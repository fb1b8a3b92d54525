/*
 * Binds the user_frament_person layout, holding its RelativeLayout root and twelve children of
 * seven view types. These include an RCImageView, LinearLayouts, a SuperLinearLayout,
 * SuperTextViews, TextViews, a MarqueeTextView and a plain View. inflate builds the tree and
 * forwards it to bind, which also accepts a root inflated elsewhere. bind resolves the twelve IDs
 * in a fixed order and constructs the binding only after all are non-null. The first missing ID
 * stops the scan and is named in a NullPointerException.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.view.text.MarqueeTextView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperLinearLayout;
import com.obvavex.view.ss.SuperTextView;

public final class UserFramentPersonBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, whose return type narrows View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivLogo;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final SuperLinearLayout llIncome;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final SuperTextView tvCopy;

  @NonNull
  public final SuperTextView tvId;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final SuperTextView tvOut;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View vEmpty;

  /**
   * Private; its only caller is bind, after every argument has been checked non-null.
   */
  private UserFramentPersonBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivLogo,
      @NonNull LinearLayout llCode, @NonNull SuperLinearLayout llIncome,
      @NonNull LinearLayout llService, @NonNull TextView tvAmount, @NonNull SuperTextView tvCopy,
      @NonNull SuperTextView tvId, @NonNull TextView tvInvite, @NonNull SuperTextView tvOut,
      @NonNull TextView tvPhone, @NonNull MarqueeTextView tvTitle, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llCode = llCode;
    this.llIncome = llIncome;
    this.llService = llService;
    this.tvAmount = tvAmount;
    this.tvCopy = tvCopy;
    this.tvId = tvId;
    this.tvInvite = tvInvite;
    this.tvOut = tvOut;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFramentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so it has no container layout params and the caller adds it
    // wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFramentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is left to addView, so
    // attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.user_frament_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFramentPersonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      // Each lookup declares its expected type, so an ID bound to a different view class fails
      // with ClassCastException instead of the missing-view message.
      RCImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llIncome;
      SuperLinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      SuperTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvId;
      SuperTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvOut;
      SuperTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new UserFramentPersonBinding((RelativeLayout) rootView, ivLogo, llCode, llIncome,
          llService, tvAmount, tvCopy, tvId, tvInvite, tvOut, tvPhone, tvTitle, vEmpty);
    }
    // For example, if ivLogo is found but llCode is not, id holds llCode's value, the message
    // names it, and the ten lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
