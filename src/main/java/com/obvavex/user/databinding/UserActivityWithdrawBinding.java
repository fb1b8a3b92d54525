/*
 * Gives the user_activity_withdraw screen typed access to its RelativeLayout root and five
 * children: two TextViews, a TitleView, a SuperTextView and a plain View. inflate builds the tree
 * and then calls bind, and an already inflated root can go straight to bind. bind checks the five
 * IDs in declaration order and returns a binding only when all resolve. Otherwise it throws,
 * naming the first ID that is absent.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.TitleView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class UserActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TitleView tvTitle;

  @NonNull
  public final SuperTextView tvWithdraw;

  /**
   * Typed as plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View vEmpty;

  private UserActivityWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvIncome, @NonNull TitleView tvTitle,
      @NonNull SuperTextView tvWithdraw, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvIncome = tvIncome;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater uses parent only for layout params.
    // Attaching happens in the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // findChildViewById returns whatever type the call site declares. A view with this ID but a
      // different class therefore surfaces as a ClassCastException, not as the missing-view error.
      TitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      SuperTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new UserActivityWithdrawBinding((RelativeLayout) rootView, tvAmount, tvIncome, tvTitle,
          tvWithdraw, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
