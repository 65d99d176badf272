/*
 * Lists one category's entries, built once in the constructor from the category passed in, and
 * forwards presses to a CategoriesListPresenter. The presenter gets this view on attach and lets
 * it go on detach.
 */
package com.jaltazo.tucomunidad.module_categories_list;

import android.content.Context;
import android.view.View;

import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.Category;

/**
 * MVP - View: the subcategories first, then the fichas, of one category.
 */
public class CategoriesListView extends BaseListLoadingView {

    private final CategoriesListPresenter presenter = new CategoriesListPresenter();

    public CategoriesListView(Context context, Category category) {
        super(context);
        CategoriesListAdapter adapter = new CategoriesListAdapter();
        // Subcategories go in before fichas, which gives the list its order; both lists are added
        // as they are, so neither may be null here.
        adapter.add(category.getChildCategories());
        adapter.add(category.getChildFichas());
        renderAdapter(adapter);
        adapter.setOnItemClickListener(new CategoriesListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object entry) {
                presenter.onEntryPressed(entry);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view so onEntryPressed can reach it through getView.
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedView();
    }

    /**
     * The entries come with the category, so there is nothing to reload.
     */
    @Override
    protected void onSwipeRefreshTriggered() {
        setRefreshing(false);
    }
}
