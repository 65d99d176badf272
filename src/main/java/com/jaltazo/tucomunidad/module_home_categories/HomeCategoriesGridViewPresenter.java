/*
 * Loads the parent categories for the grid view and decides where a tapped category leads.
 * onViewReady attaches the view and requests the categories; the callback stores them and renders
 * them only while the view is still attached, adds a toast when the list is empty, or on failure
 * shows an error toast and logs the message. requestElements replays the stored list without a new
 * request. onCategoryPressed opens the single ficha directly when a category has exactly one ficha
 * and no subcategories, shows a no-info toast when it has neither, and otherwise opens the
 * category list.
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

public class HomeCategoriesGridViewPresenter extends BasePresenter<HomeCategoriesGridStyleView>{

    private CategoriesRepository repository;
    /**
     * Null until the first successful load, which is how requestElements knows there is nothing to
     * replay.
     */
    public List<Category> categories;

    public HomeCategoriesGridViewPresenter() {
        repository = new CategoriesRepositoryImpl();
    }

    @Override
    public void onViewReady(HomeCategoriesGridStyleView view) {
        super.onViewReady(view);
        repository.getParentCategories(new Callback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> result) {
                categories = result;

                if (isViewAttached()) {
                    getView().renderCategories(result);
                }

                // An empty result still renders an empty grid first; the toast then explains why
                // it is blank.
                if (isViewAttached() && categories.size() == 0) getView().showToast(
                        getView().getContext().getString(R.string.no_categoria_yet));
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

    public void requestElements() {
        if (categories != null) {
            // Rendering again also clears the refresh indicator, since renderCategories calls
            // setRefreshing(false).
            getView().renderCategories(categories);
        }
    }

    public void onCategoryPressed(Category category) {
        if (isViewAttached()) {
            // A null child list counts as empty, e.g. fichas null and subcategories [a, b] give 0
            // and 2.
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
            // E.g. 1 ficha and 0 subcategories opens that ficha; 1 ficha and 1 subcategory fails
            // both tests and opens the category list.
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
