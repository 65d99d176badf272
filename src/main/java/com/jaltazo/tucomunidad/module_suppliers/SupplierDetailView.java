/*
 * Renders a supplier's HTML content in a CustomWebView. The constructor keeps the supplier,
 * inflates the layout, binds the web view and then renders, so the web view exists before render
 * uses it.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class SupplierDetailView extends BaseCustomView
{
    @InjectView(R.id.webView)
    CustomWebView webView;

    private final Supplier supplier;

    public SupplierDetailView (Context context, Supplier supplier) {
        super(context);
        this.supplier = supplier;

        setContentView(R.layout.view_supplier_detail);
        ButterKnife.inject(this);

        render();
    }

    private void render()
    {
        // A null supplier leaves the web view empty.
        if (supplier != null)
        {
            webView.loadHtmlContent(supplier.getHtmlContent());
        }

    }
}
