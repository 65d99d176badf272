/*
 * Shows one supplier's detail screen. A caller builds the launch intent with getCallingIntent,
 * which stores the Supplier as an extra. onCreate reads the supplier back, wraps it in a
 * SupplierDetailView and adds that view to the container. The toolbar serves as the action bar,
 * and its home button closes the screen.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;
import com.jaltazo.tucomunidad.entities.Supplier;

public class SupplierDetailActivity extends BaseActivity
{
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.container)
    FrameLayout container;

    /**
     * Extra key shared by getCallingIntent and onCreate; both must use this constant for the
     * supplier to arrive.
     */
    private static final String PARAM_SUPPLIER = "board_message";

    private Supplier supplier;

    public static Intent getCallingIntent (Context context, Supplier supplier) {
        if (supplier  == null) {
            throw new IllegalArgumentException("supplier not specified");
        }

        Intent intent = new Intent(context, SupplierDetailActivity.class);
        // onCreate reads this extra with getSerializable, so the Supplier travels as a
        // Serializable value.
        intent.putExtra(PARAM_SUPPLIER, supplier);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supplier_detail);
        // Injection must follow setContentView because the toolbar and container are looked up in
        // the inflated layout, and setSupportActionBar below needs the toolbar field set.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        supplier = (Supplier) getIntent().getExtras().getSerializable(PARAM_SUPPLIER);

        SupplierDetailView supplierDetailView = new SupplierDetailView(this, this.supplier);
        container.addView(supplierDetailView);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setShowHideAnimationEnabled(true);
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
