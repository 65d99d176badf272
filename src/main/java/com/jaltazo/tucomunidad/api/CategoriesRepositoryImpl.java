/*
 * Builds the category tree from the local store synchronously. It reads the top-level categories
 * and sorts them by order, then fills each one's child categories and fichas depth first, sorting
 * each level the same way. The whole list goes to the callback on the calling thread.
 */
package com.jaltazo.tucomunidad.api;

import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Category;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the categories from the local store.
 */
public class CategoriesRepositoryImpl implements CategoriesRepository {

    /**
     * Orders are read as Numbers and compared as doubles, so getOrder must not return null. For
     * example, orders 2, 1, 3 sort to 1, 2, 3.
     */
    private static final Comparator<Category> BY_ORDER = new Comparator<Category>() {
        @Override
        public int compare(Category first, Category second) {
            return Double.compare(first.getOrder().doubleValue(), second.getOrder().doubleValue());
        }
    };

    @Override
    public void getParentCategories(Callback<List<Category>> callback) {
        DatabaseHelper db = DatabaseHelper.getInstance();
        List<Category> categories = db.getParentCategories();
        // The sort works in place, so the store must return a modifiable list.
        Collections.sort(categories, BY_ORDER);
        for (Category category : categories) {
            fillChildren(db, category);
        }
        callback.onSuccess(categories);
    }

    /**
     * The children's own children are filled too, so a category list can route further down.
     */
    private void fillChildren(DatabaseHelper db, Category category) {
        // The recursion stops at a category with no children, so it goes as deep as the tree does.
        List<Category> childCategories = db.getChildCategories(category);
        Collections.sort(childCategories, BY_ORDER);
        for (Category child : childCategories) {
            fillChildren(db, child);
        }
        category.setChildCategories(childCategories);
        category.setChildFichas(db.getChildFichas(category));
    }
}
