/*
 * Shows one category as its own screen. getCallingIntent puts the category into the intent as a
 * serializable extra, and onCreate reads it back, uses its name as the toolbar title and places a
 * CategoriesListView for it in the container. The layout must be set and the views injected before
 * the toolbar can become the action bar.
 */
package com.jaltazo.tucomunidad.module_categories_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;
import com.jaltazo.tucomunidad.entities.Category;

/**
 * A category's subcategories and fichas, titled with the category's name.
 */
public class CategoriesListActivity extends BaseActivity {

    /**
     * Extra key shared by getCallingIntent and onCreate.
     */
    private static final String PARAM_CATEGORY = "param_category";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.container)
    FrameLayout container;

    /**
     * The category travels with its child lists filled, so the list needs no lookup.
     */
    public static Intent getCallingIntent(Context context, Category category) {
        Intent intent = new Intent(context, CategoriesListActivity.class);
        intent.putExtra(PARAM_CATEGORY, category);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_list);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        // The intent must come from getCallingIntent; without the extra, category is null and
        // getName throws.
        Category category = (Category) getIntent().getSerializableExtra(PARAM_CATEGORY);
        getSupportActionBar().setTitle(category.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        container.addView(new CategoriesListView(this, category));
    }
}
