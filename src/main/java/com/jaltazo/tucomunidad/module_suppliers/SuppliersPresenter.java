/*
 * Loads suppliers for a category and routes the result to the attached SuppliersView.
 * requestElements reads the community id and city from the stored configuration and asks the
 * repository once. It caches the list so that later requests render it without another fetch. An
 * empty result closes the list screen and opens a page saying there is no content. A failure stops
 * the refresh indicator and shows an error toast. onSupplierPressed opens the detail screen for
 * the tapped supplier.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.content.Intent;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.api.SuppliersRepository;
import com.jaltazo.tucomunidad.api.SuppliersRepositoryImpl;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.logger.DebugLogger;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

import java.util.List;
import java.util.Locale;

public class SuppliersPresenter extends BasePresenter<SuppliersView> {

    private SuppliersRepository repository;
    /**
     * Cached result of the first successful fetch; it stays null until then, and a null cache is
     * what triggers a repository call.
     */
    private List<Supplier> suppliers;

    public SuppliersPresenter()
    {

        repository = new SuppliersRepositoryImpl();
    }

    public void requestElements(String categoryId)
    {

        Configuration myConfiguration = DatabaseHelper.getInstance().getConfiguration();
        String communityId = myConfiguration.getObjectId();
        String city = myConfiguration.getLocalidad();

        // The cache is not keyed by category: once filled, later calls render it whatever
        // categoryId they pass, including refreshes.
        if (suppliers == null) {
            repository.getSuppliersFromCategory(communityId, categoryId, city, new Callback<List<Supplier>>() {
                @Override
                public void onSuccess(List<Supplier> response) {

                    suppliers = response;

                    // The response may arrive after the view has detached, so the view is touched
                    // only while attached; the list is cached either way.
                    if (isViewAttached()) {

                        if(suppliers.size() > 0 ) {
                            getView().renderSuppliers(suppliers);
                        } else {
                            // No suppliers: close this screen and show the localized empty-content page
                            getView().finishScreen();

                            String url = "file:///android_asset/no_hay_contenido_es.html";
                            // Any language other than English gets the Spanish page.
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                url = "file:///android_asset/no_hay_contenido_en.html";
                            }

                            Intent intent = WebViewActivity.getCallingIntent(getView().getContext(), url);
                            getView().getContext().startActivity(intent);
                        }

                    }

                }

                @Override
                public void onFailure(Throwable error) {
                    if (isViewAttached()) {
                        getView().setRefreshing(false);
                        getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                        DebugLogger.logError(error.getMessage());
                    }
                }
            });

        } else {
            getView().renderSuppliers(suppliers);
        }

    }

    public void onSupplierPressed(Supplier supplier) {

        Intent intent = SupplierDetailActivity.getCallingIntent(getView().getContext(), supplier);
        getView().getContext().startActivity(intent);

    }


}
