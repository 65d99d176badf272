/*
 * Loads supplier categories from the repository each time its view attaches, caches the last
 * successful result and hands it to the view for rendering. A swipe refresh calls requestElements,
 * which re-renders the cached list without fetching again.
 */
package com.jaltazo.tucomunidad.module_supplier_categories;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.api.SuppliersRepository;
import com.jaltazo.tucomunidad.api.SuppliersRepositoryImpl;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.entities.SupplierCategory;
import com.jaltazo.tucomunidad.logger.DebugLogger;

import java.util.List;

public class SupplierCategoriesPresenter extends BasePresenter<SuppliersCategoriesView> {

    /**
     * Null until the first successful load; only the repository callback fills it.
     */
    private List<SupplierCategory> supplierCategories;
    private SuppliersRepository repository;

    public SupplierCategoriesPresenter() {
        this.repository = new SuppliersRepositoryImpl();
    }

    @Override
    public void onViewReady(SuppliersCategoriesView view) {
        super.onViewReady(view);

        // Runs on every attach, so each reattach fetches again. The result is cached even if the
        // view has detached in the meantime, but it is rendered only while the view is attached.
        repository.getSuppliersCategories("FAKE_COMMUNITY_ID", new Callback<List<SupplierCategory>>() {
            @Override
            public void onSuccess(List<SupplierCategory> result) {
                supplierCategories = result;
                if (isViewAttached()) {
                    getView().renderSupplierCategories(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (isViewAttached()) {
                    // Stops the refresh spinner, since no render follows a failure.
                    getView().setRefreshing(false);
                    getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                    DebugLogger.logError(error.getMessage());
                }
            }
        });
    }

    /**
     * Re-renders the cached list without a new fetch; it calls the view without an attached check,
     * and it is reached from the view's swipe refresh.
     */
    public void requestElements() {
        getView().renderSupplierCategories(supplierCategories);

    }
}
