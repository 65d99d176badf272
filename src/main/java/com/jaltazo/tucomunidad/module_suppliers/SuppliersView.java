/*
 * List view for suppliers. Each instance creates its own SuppliersPresenter and registers itself
 * with it. It forwards load and swipe-refresh requests with the remembered category id. It builds
 * a new SuppliersAdapter each time the presenter delivers a list, and it passes item taps back to
 * the presenter. Detaching from the window also detaches it from the presenter.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.Supplier;

import java.util.List;

public class SuppliersView  extends BaseListLoadingView {

    private SuppliersAdapter adapter;

    SuppliersPresenter presenter;

    /**
     * Only the Activity constructor sets this; views built from XML attributes keep null, and
     * finishScreen then does nothing.
     */
    private Activity activity = null;

    public SuppliersView(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public SuppliersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

        presenter = new SuppliersPresenter();

        presenter.onViewReady(this);
    }

    @Override
    protected void onSwipeRefreshTriggered() {

        presenter.requestElements(category);
    }

    private String category;

    public void loadElementsWithCategoryId(String catId) {

        presenter.requestElements(catId);
        // The id is stored after the request, and onSwipeRefreshTriggered reuses it; before any
        // load it is null.
        category = catId;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedView();

    }

    protected void renderSuppliers(List<Supplier> suppliers) {

        adapter = new SuppliersAdapter();
        adapter.addSuppliers(suppliers);
        renderAdapter(adapter);

        adapter.setOnItemClickListener(new SuppliersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Supplier supplier) {
                presenter.onSupplierPressed(supplier);
            }
        });

    }


    public void finishScreen() {
        if (activity != null) {
            this.activity.finish();
        }

    }

}
