// Stands in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: a RecyclerView adapter over the
// caller's list, with an empty view, footer views after the data rows and click listeners.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int DATA = 0, EMPTY = 1, FOOTER = 2;
    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Every data change here calls notifyDataSetChanged, unlike the library, which sends
     * item-level insert and remove notices.
     */
    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /** Shown as the only row while there is no data. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    /** Footer views share one row after the data rows. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private boolean showsEmpty() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return data.size() + (footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY : position < data.size() ? DATA : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == EMPTY ? emptyView : viewType == FOOTER ? footerLayout
                : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // This always builds a plain BaseViewHolder cast to K, whereas the library creates the
        // adapter's own K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != DATA) {
            return;
        }
        holder.adapter = this;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
        }
        convert(holder, data.get(position));
    }
}
