package com.jaltazo.tucomunidad.api;

import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.entities.SupplierCategory;

import java.util.List;

/**
 * The suppliers of the Services section, read from the server.
 */
public interface SuppliersRepository {

    void getSuppliersCategories(String communityId, Callback<List<SupplierCategory>> callback);

    /**
     * The suppliers of one kind (categoryId is a Proveedor id) in the given city.
     */
    void getSuppliersFromCategory(String communityId, String categoryId, String city, Callback<List<Supplier>> callback);
}
