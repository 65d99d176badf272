/*
 * Passes both Services queries straight to a Parse-backed DataProvider, which answers through the
 * given callback. This repository adds no caching or mapping of its own.
 */
package com.jaltazo.tucomunidad.api;

import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.dataprovider.DataProvider;
import com.jaltazo.tucomunidad.dataprovider.ParseDataProvider;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.entities.SupplierCategory;

import java.util.List;

public class SuppliersRepositoryImpl implements SuppliersRepository {

    /**
     * Each repository instance builds its own provider; nothing is shared between instances.
     */
    private final DataProvider dataProvider = new ParseDataProvider();

    @Override
    public void getSuppliersCategories(String communityId, Callback<List<SupplierCategory>> callback) {
        dataProvider.getProveedores(communityId, callback);
    }

    /**
     * Passed in the order ParseDataProvider's implementation reads them: configuration, supplier,
     * city.
     */
    @Override
    public void getSuppliersFromCategory(String communityId, String categoryId, String city, Callback<List<Supplier>> callback) {
        dataProvider.getFichaProveedores(communityId, categoryId, city, callback);
    }
}
