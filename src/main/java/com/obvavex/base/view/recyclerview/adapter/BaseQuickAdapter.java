package com.obvavex.base.view.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one item layout with a data list and load-more: binding the last item calls the
 * load-more listener once; loadMoreComplete() re-arms it, loadMoreEnd() stops it until setNewData().
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnd;

    public BaseQuickAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId, List<T> data) {
        this.recyclerView = recyclerView;
        this.layoutResId = layoutResId;
        if (data != null) this.data.addAll(data);
    }

    protected abstract void convert(VH helper, T item, int position, boolean isScrolling);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position), position,
                recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
        if (position == data.size() - 1 && loadMoreListener != null && !loading && !loadMoreEnd) {
            loading = true;
            // Posted: the listener may change the data, which is not allowed during a layout pass.
            recyclerView.post(loadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * @param gone kept for callers; this adapter shows no load-more footer to hide.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnd = true;
    }
}
