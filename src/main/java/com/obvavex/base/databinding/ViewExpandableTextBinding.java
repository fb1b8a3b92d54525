/*
 * Binds the view_expandable_text layout into a container the caller supplies, instead of creating
 * its own root: inflate adds the layout's views to parent and then binds parent itself. bind
 * requires three children: the ImageButton, the expandableMeng ImageView and the SelectTextView.
 * It checks them in that order, so the first missing one is the one named in the thrown exception.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.base.view.text.SelectTextView;

public final class ViewExpandableTextBinding implements ViewBinding {
  /**
   * Holds the container the views were inflated into, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ImageView expandableMeng;

  @NonNull
  public final SelectTextView expandableText;

  private ViewExpandableTextBinding(@NonNull View rootView,
      @NonNull ImageButton expandCollapse, @NonNull ImageView expandableMeng,
      @NonNull SelectTextView expandableText) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableMeng = expandableMeng;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, which is
    // why bind is handed parent rather than the return value.
    inflater.inflate(R.layout.view_expandable_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandableTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_meng;
      ImageView expandableMeng = ViewBindings.findChildViewById(rootView, id);
      if (expandableMeng == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      SelectTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      return new ViewExpandableTextBinding(rootView, expandCollapse, expandableMeng,
          expandableText);
    }
    // Only reached through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
