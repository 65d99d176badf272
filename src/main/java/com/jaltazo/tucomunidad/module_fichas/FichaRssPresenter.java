/*
 * Loads a ficha's RSS feed for a FichaRSSView and handles taps on articles. requestArticles gives
 * the feed URL to an RssReader. Both callbacks and the tap handler act only while a view is
 * attached, so a result that arrives after detach is dropped. A tapped article opens its link in
 * WebViewActivity.
 */
package com.jaltazo.tucomunidad.module_fichas;

import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.rssparser.RssItem;
import com.jaltazo.tucomunidad.rssparser.RssReader;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

import java.util.List;

public class FichaRssPresenter extends BasePresenter<FichaRSSView> {

    @Override
    public void onViewReady(FichaRSSView view) {
        super.onViewReady(view);
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
    }


    public void requestArticles(final String rssFeedUrl) {

        RssReader rssReader = new RssReader(rssFeedUrl);
        rssReader.getItems(new Callback<List<RssItem>>() {
            @Override
            public void onSuccess(List<RssItem> result) {
                if(isViewAttached()) {
                    getView().renderArticles(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if(isViewAttached()) {
                    // A failure is shown to the user as a toast with the error's message.
                    getView().showToast(error.getMessage());
                }
            }
        });
    }


    public void onArticlePressed(RssItem article) {
        if(this.isViewAttached()) {
            // Tapping an article that has no link does nothing.
            if(article.getLink() != null) {
                getView().getContext().startActivity(WebViewActivity.getCallingIntent(getView().getContext(), article.getLink()));
            }
        }
    }
}
