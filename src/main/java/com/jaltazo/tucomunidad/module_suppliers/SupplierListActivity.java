/*
 * Hosts the supplier list for one category. getCallingIntent puts a non-null category id into the
 * launch intent. onCreate inflates the layout, adds a SuppliersView to the container and asks it
 * to load suppliers for that id. When the intent or its extras are missing, only a toast is shown
 * and nothing is loaded. The home button finishes the activity.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;

public class SupplierListActivity extends BaseActivity {
    /**
     * Extra key written by getCallingIntent and read in onCreate.
     */
    private static final String PARAM_CATEGORY_ID = "param_cat_id";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.container)
    RelativeLayout container;

    private SuppliersView suppliersView;

    private String category;


    public static Intent getCallingIntent(Context context, String catId) {
        if (catId == null) {
            throw new IllegalArgumentException("categoryId not specified");
        }

        Intent intent = new Intent(context, SupplierListActivity.class);
        intent.putExtra(PARAM_CATEGORY_ID, catId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suppliers_list);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        // The view is given this activity so its finishScreen can close this screen when the
        // category has no suppliers.
        suppliersView = new SuppliersView(this);
        container.addView(suppliersView);

        Intent data = getIntent();
        if(data != null) {

            Bundle extras = data.getExtras();

            if (extras != null) {
                try {
                    // getString returns null when the key is absent, and that null is passed on to
                    // the view's load.
                    category = extras.getString(PARAM_CATEGORY_ID);
                    suppliersView.loadElementsWithCategoryId(category);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setShowHideAnimationEnabled(true);
                }catch (Exception e) {
                    throw new IllegalArgumentException("Intent is null");
                }
            } else {
                showToast(getString(R.string.ficha_not_available));
            }
        } else {
            showToast(getString(R.string.ficha_not_available));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
