// Stands in for the base library's SmartRefreshHelper: pages a BaseQuickAdapter through a
// SmartRefreshLayout (pages count from 0; a short page ends loading more).
package com.kangxin.common.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Setters must come before init(), which reads the enable flags once. Refresh requests page 0 and
 * load-more requests loadedPage + 1; onSuccess replaces the data for page 0 and appends otherwise,
 * and a null page or one shorter than perPage, such as 7 of 10, ends loading more.
 */
public class SmartRefreshHelper<T> {
    private final SmartRefreshLayout layout;
    private final BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private int perPage = 10, emptyId, requestedPage, loadedPage;
    private boolean refreshEnable = true, loadMoreEnable = true;
    private RefreshCallback callback;

    public interface RefreshCallback {
        void doRequestData(int page);
    }

    private SmartRefreshHelper(SmartRefreshLayout layout, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        this.layout = layout;
        this.adapter = adapter;
    }

    public static <T> SmartRefreshHelper<T> with(SmartRefreshLayout layout,
            BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        return new SmartRefreshHelper<>(layout, adapter);
    }

    public SmartRefreshHelper<T> setPerPageCount(int count) {
        perPage = count;
        return this;
    }

    public SmartRefreshHelper<T> setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        return this;
    }

    public SmartRefreshHelper<T> setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        return this;
    }

    /** Layout shown by the adapter when the first page is empty. */
    public SmartRefreshHelper<T> setEmptyId(int layoutId) {
        emptyId = layoutId;
        return this;
    }

    public SmartRefreshHelper<T> init(RefreshCallback callback) {
        this.callback = callback;
        layout.setEnableRefresh(refreshEnable);
        layout.setEnableLoadMore(loadMoreEnable);
        layout.setOnRefreshListener(refreshLayout -> request(0));
        layout.setOnLoadMoreListener(refreshLayout -> request(loadedPage + 1));
        return this;
    }

    /** Requests page 0, showing the refresh indicator when anim is true. */
    public void requestFirstPage(boolean anim) {
        if (!anim || !layout.autoRefresh()) {
            request(0);
        }
    }

    private void request(int page) {
        requestedPage = page;
        callback.doRequestData(page);
    }

    /** Hands back the page last requested. */
    public void onSuccess(List<T> pageData) {
        if (requestedPage == 0) {
            if (emptyId != 0 && (pageData == null || pageData.isEmpty())) {
                adapter.setEmptyView(emptyId, layout);
            }
            adapter.setNewData(pageData);
        } else if (pageData != null) {
            adapter.addData(pageData);
        }
        loadedPage = requestedPage;
        layout.finishRefresh();
        layout.finishLoadMore();
        layout.setNoMoreData(pageData == null || pageData.size() < perPage);
    }
}
