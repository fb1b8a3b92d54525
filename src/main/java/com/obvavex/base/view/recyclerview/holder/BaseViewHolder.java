package com.obvavex.base.view.recyclerview.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that finds its item's child views by id and caches them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets a TextView's text; a value that is not a CharSequence (e.g. a Double) shows as its
     * toString(), null shows nothing.
     */
    public BaseViewHolder setText(@IdRes int viewId, Object value) {
        TextView textView = getView(viewId);
        textView.setText(value == null || value instanceof CharSequence ? (CharSequence) value : value.toString());
        return this;
    }
}
