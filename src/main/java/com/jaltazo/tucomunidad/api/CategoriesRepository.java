package com.jaltazo.tucomunidad.api;

import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.entities.Category;

import java.util.List;

/**
 * The community's categories as the home screens show them.
 */
public interface CategoriesRepository {

    /**
     * The top-level categories in their order, each with its child categories and child fichas.
     */
    void getParentCategories(Callback<List<Category>> callback);
}
