package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.rssparser.RssItem;

import java.util.List;

/**
 * Lists the articles of the RSS feed of the ficha. The layout comes from BaseListLoadingView, not
 * from setContentView here.
 */
public class FichaRSSView extends BaseListLoadingView {

    private final Ficha ficha;

    private final FichaRssPresenter presenter;
    public FichaRSSView(final Context context, final Ficha ficha) {
        super(context);
        this.ficha = ficha;
        ButterKnife.inject(this);
        presenter = new FichaRssPresenter();
        presenter.onViewReady(this);
        // The feed request starts in the constructor, before the view is on screen. A result is
        // rendered only while the presenter holds this view, that is, unless it is detached.
        presenter.requestArticles(ficha.getRssFeedUrl());




    }

    /**
     * Empty, so a swipe to refresh does not reload the feed.
     */
    @Override
    protected void onSwipeRefreshTriggered() {}


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaches the presenter again after a detach, so feed results and article taps reach
        // this view.
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching the presenter makes late feed callbacks skip this view.
        presenter.onDetachedView();
    }

    /**
     * Each call builds a new adapter, so the list is replaced rather than appended to.
     */
    public void renderArticles(List<RssItem> articles) {
        RssArticleAdapter adapter = new RssArticleAdapter();
        adapter.add(articles);
        renderAdapter(adapter);
        adapter.setOnItemClickListener(new RssArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RssItem article) {
                presenter.onArticlePressed(article);
            }
        });
    }

}
