package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this project's calls.
 * A plain RecyclerView (no header or footer views, the adapter is not wrapped) that asks its
 * LoadingListener for a refresh when refresh() is called and for the next page when the list is
 * scrolled down to its end.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mLoading;
    private boolean mNoMore;
    private boolean mLoadingMoreEnabled = true;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // More is asked for while the scroll reaches the end. XRecyclerView asks only once
        // scrolling has stopped at the last item.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll towards the end that reaches it asks for more.
                if (dy > 0 && !canScrollVertically(1) && mLoadingListener != null
                        && mLoadingMoreEnabled && !mNoMore && !mLoading) {
                    mLoading = true;
                    mLoadingListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Starts a refresh: the list may load more again and the listener's onRefresh runs at once.
     */
    public void refresh() {
        mNoMore = false;
        if (mLoadingListener != null) {
            mLoading = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mLoading = false;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /**
     * Nothing is drawn for refresh or load-more, so the style is not used.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }
}
