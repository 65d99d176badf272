package com.jaltazo.tucomunidad.module_categories_list;

import android.content.Context;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.module_fichas.FichaActivity;

/**
 * A pressed ficha opens; a pressed category routes as on the home screen.
 */
public class CategoriesListPresenter extends BasePresenter<CategoriesListView> {

    public void onEntryPressed(Object entry) {
        if (!isViewAttached()) {
            return;
        }
        Context context = getView().getContext();
        if (entry instanceof Ficha) {
            context.startActivity(FichaActivity.getCallingIntent(context, (Ficha) entry));
            return;
        }
        Category category = (Category) entry;
        int childSubcategoriesSize = category.getChildCategories() != null ? category.getChildCategories().size() : 0;
        int childFichasSize = category.getChildFichas() != null ? category.getChildFichas().size() : 0;
        // One ficha and no subcategories opens the ficha, none of either shows a toast, any other
        // mix opens another list.
        if (childFichasSize == 1 && childSubcategoriesSize == 0) {
            context.startActivity(FichaActivity.getCallingIntent(context, category.getChildFichas().get(0)));
        } else if (childFichasSize == 0 && childSubcategoriesSize == 0) {
            getView().showToast(context.getString(R.string.no_info_yet));
        } else {
            context.startActivity(CategoriesListActivity.getCallingIntent(context, category));
        }
    }
}
