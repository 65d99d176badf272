/*
 * Loads the parent categories for the metro-style view and routes a tap, given as a list position,
 * to a destination. onViewReady attaches the view and requests the categories; on success the list
 * is stored and rendered if the view is still attached, and on failure an error toast is shown and
 * the message logged. Unlike the grid presenter, an empty result gets no toast.
 * onCategoryIndexPressed looks the position up in the stored list and then applies the same ficha
 * and subcategory rule as the grid presenter.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.api.CategoriesRepository;
import com.jaltazo.tucomunidad.api.CategoriesRepositoryImpl;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.logger.DebugLogger;
import com.jaltazo.tucomunidad.module_categories_list.CategoriesListActivity;
import com.jaltazo.tucomunidad.module_fichas.FichaActivity;

import java.util.List;

public class HomeCategoriesMetroDesignPresenter extends BasePresenter<HomeCategoriesMetroDesignView> {

    private CategoriesRepository repository;
    /**
     * Set only by a successful load; positions passed to onCategoryIndexPressed index into this
     * list.
     */
    public List<Category> categories;

    public HomeCategoriesMetroDesignPresenter() {
        this.repository = new CategoriesRepositoryImpl();
    }

    @Override
    public void onViewReady(HomeCategoriesMetroDesignView view) {
        super.onViewReady(view);
        repository.getParentCategories(new Callback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> result) {
                categories = result;

                if (isViewAttached()) {
                    getView().renderCategories(result);
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (isViewAttached()) {
                    getView().showToast(
                            getView().getContext().getString(R.string.error_loading_data));
                    DebugLogger.logError(error.getMessage());
                }
            }
        });
    }

    public void onCategoryIndexPressed(int position) {
        if (isViewAttached()) {

            // The position must fall within the loaded list, and categories stays null until a
            // load succeeds.
            Category category = categories.get(position);

            // Null child lists count as size 0, so a category missing both lists ends in the
            // no-info toast.
            int childSubcategoriesSize;
            if (category.getChildCategories() !=null) {
                childSubcategoriesSize = category.getChildCategories().size();
            } else {
                childSubcategoriesSize = 0;
            }
            int childFichasSize;
            if (category.getChildFichas() !=null) {
                childFichasSize = category.getChildFichas().size();
            } else {
                childFichasSize = 0;
            }
            // E.g. 1 ficha and 0 subcategories opens that ficha, 0 and 0 shows the toast, and 2
            // fichas with 0 subcategories opens the category list.
            if (childFichasSize == 1 &&  childSubcategoriesSize == 0) {
                getView().getContext().startActivity(FichaActivity.getCallingIntent(
                        getView().getContext(),
                        category.getChildFichas().get(0)));
            } else if (childFichasSize == 0 && childSubcategoriesSize == 0 ) {
                getView().showToast(getView().getContext().getString(R.string.no_info_yet));
            } else {
                getView().getContext().startActivity(CategoriesListActivity.getCallingIntent(
                        getView().getContext(),
                        category));
            }
        }
    }
}
