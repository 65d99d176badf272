/*
 * Abstract list screen that starts on a loading layout. Once renderAdapter is called, it swaps to
 * a list layout with pull-to-refresh, binds its views and attaches the adapter. Swipe gestures
 * reach subclasses through onSwipeRefreshTriggered. Call order matters: the view fields are bound
 * only inside renderAdapter, so before that they are null.
 */
package com.jaltazo.tucomunidad.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.jaltazo.tucomunidad.R;

public abstract class BaseListLoadingView extends BaseCustomView implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipe_refresh_layout) @Optional SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.recycler_view) @Optional RecyclerView recyclerView;

    public BaseListLoadingView(Context context) {
        super(context);
        setContentView(R.layout.loading_layout);
    }

    public BaseListLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContentView(R.layout.loading_layout);
    }

    public void initPullToRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.corporate_blue, R.color.corporate_orange, R.color.corporate_blue_light, R.color.corporate_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void renderAdapter(RecyclerView.Adapter adapter) {
        setContentView(R.layout.list_with_swipe_refresh);
        // Binding must follow setContentView, since the views exist only after the list layout is
        // inflated; initPullToRefresh then dereferences swipeRefreshLayout, so that layout must
        // contain it.
        ButterKnife.inject(this);
        initPullToRefresh();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void renderAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        setContentView(R.layout.list_with_swipe_refresh);
        ButterKnife.inject(this);
        initPullToRefresh();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        // The null check lets callers use this before renderAdapter, while the loading layout is
        // shown and nothing is bound yet.
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onRefresh() {
        onSwipeRefreshTriggered();
    }

    protected abstract void onSwipeRefreshTriggered();
}
