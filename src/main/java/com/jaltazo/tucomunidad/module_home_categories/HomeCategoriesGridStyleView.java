/*
 * Shows the parent categories as a two-column grid inside a refreshable loading list view. The
 * constructor sets the loading layout and creates the presenter; attaching to the window starts
 * the presenter's load, and detaching tells it the view is gone so late results are not rendered.
 * The presenter calls renderCategories with the loaded list, and a swipe refresh asks it to
 * re-render the list it already holds.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.Category;

import java.util.List;

/**
 * Implementación de GridViewStyle de la lista de categorías
 */
public class HomeCategoriesGridStyleView extends BaseListLoadingView {

    private HomeCategoriesGridViewPresenter presenter;


    public HomeCategoriesGridStyleView(Context context) {
        super(context);
        setContentView(R.layout.loading_layout);
        presenter = new HomeCategoriesGridViewPresenter();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedView();
    }

    /**
     * Renderiza la lista de categorias
     */
    protected void renderCategories(List<Category> categories) {
        // Stops the refresh indicator whether this render follows the first load or a swipe.
        setRefreshing(false);
        // A fresh adapter on each render replaces whatever the grid showed before.
        HomeCategoriesGridAdapter adapter = new HomeCategoriesGridAdapter();
        adapter.add(categories);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        renderAdapter(adapter, layoutManager);
        adapter.setOnItemClickListener(new HomeCategoriesGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Category category) {
                // Routing is left to the presenter, which decides between a ficha, the category
                // list or a toast.
                presenter.onCategoryPressed(category);
            }
        });
    }

    @Override
    protected void onSwipeRefreshTriggered() {
        // Does not fetch again; the presenter replays its cached list.
        presenter.requestElements();
    }
}
