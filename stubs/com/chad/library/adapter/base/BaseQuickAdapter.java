// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served here in the package the app calls): only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    OnItemChildClickListener childClickListener;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading, loadEnded, useEmpty = true;
    private View emptyView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(K helper, T item);
    public List<T> getData() { return mData; }

    public T getItem(int i) { return i >= 0 && i < mData.size() ? mData.get(i) : null; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = loadEnded = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T item) { mData.add(item); notifyDataSetChanged(); }

    public void setOnItemClickListener(OnItemClickListener l) { itemClickListener = l; }
    public void setOnItemChildClickListener(OnItemChildClickListener l) { childClickListener = l; }

    public void setOnLoadMoreListener(RequestLoadMoreListener l, RecyclerView rv) { loadMoreListener = l; recyclerView = rv; }

    public void loadMoreComplete() { loading = false; }
    /**
     * The argument is ignored in this stub, while in the library false shows an end-of-list footer
     * view.
     */
    public void loadMoreEnd(boolean gone) { loading = false; loadEnded = true; }
    public void setEmptyView(View view) { emptyView = view; notifyDataSetChanged(); }
    public void isUseEmpty(boolean use) { useEmpty = use; }
    private boolean showEmpty() { return mData.isEmpty() && emptyView != null && useEmpty; }
    /**
     * Counts only data rows or the single empty row in this stub; the library's count also
     * includes header, footer and load-more views.
     */
    @Override public int getItemCount() { return showEmpty() ? 1 : mData.size(); }
    @Override public int getItemViewType(int position) { return showEmpty() ? EMPTY_VIEW : 0; }

    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view); }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) { return getItemViewType(position) == EMPTY_VIEW ? grid.getSpanCount() : 1; }
            });
        }
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
            K h = createBaseViewHolder(emptyView);
            h.adapter = this;
            return h;
        }
        View v = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K h = createBaseViewHolder(v);
        h.adapter = this;
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int pos = h.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION)
                    itemClickListener.onItemClick(BaseQuickAdapter.this, view, pos);
            }
        });
        return h;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) return;
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && loadMoreListener != null && !loading && !loadEnded) {
            loading = true;
            Runnable r = new Runnable() {
                @Override public void run() { if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested(); }
            };
            if (recyclerView != null) recyclerView.post(r);
            else new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
