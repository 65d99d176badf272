/*
 * List screen of supplier categories. It owns a presenter, registers with it while attached to a
 * window, and renders each list the presenter delivers into a fresh adapter. Tapping an item opens
 * the supplier list for that category's id.
 */
package com.jaltazo.tucomunidad.module_supplier_categories;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.SupplierCategory;
import com.jaltazo.tucomunidad.module_suppliers.SupplierListActivity;

import java.util.List;

/**
 * MVP - View
 */
public class SuppliersCategoriesView extends BaseListLoadingView {

    SupplierCategoriesPresenter presenter;
    private SuppliersCategoryAdapter adapter;

    @Override
    protected void onSwipeRefreshTriggered() {
        // Refresh does not fetch again; the presenter re-sends its cached list.
        presenter.requestElements();
    }

    public SuppliersCategoriesView(Context context) {
        super(context);
        presenter = new SupplierCategoriesPresenter();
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

    public void renderSupplierCategories(List<SupplierCategory> supplierCategories) {
        // A new adapter is built on each render, so the shown list is replaced rather than
        // appended to, and the item click listener has to be set again every time.
        adapter = new SuppliersCategoryAdapter();
        adapter.addSupplierCategories(supplierCategories);
        renderAdapter(adapter);

        // The listener is read only at click time, so setting it after renderAdapter still catches
        // every tap.
        adapter.setOnItemClickListener(new SuppliersCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SupplierCategory item) {
                openSuppliersList(item);

            }
        });
    }

    private void openSuppliersList(SupplierCategory supplierCategory) {
        // Passes the tapped category's id to SupplierListActivity.
        Intent intent = SupplierListActivity.getCallingIntent(getContext(), supplierCategory.getId());
        getContext().startActivity(intent);
    }
}
