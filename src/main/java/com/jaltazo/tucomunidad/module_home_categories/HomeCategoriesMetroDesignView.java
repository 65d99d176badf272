/*
 * Shows a home screen grid of up to nine categories, starting from a loading layout and handing
 * lifecycle and clicks to a presenter. On attach the view registers with the presenter, and on
 * detach it tells the presenter it is gone. renderCategories swaps in a layout sized to the
 * category count, re-injects the slot fields, and fills each slot's label, image and background
 * color. Taps on button_N reach the presenter as the zero-based index N-1, which matches the list
 * position rendered into that slot.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.List;

public class HomeCategoriesMetroDesignView extends BaseCustomView {


    /**
     * Icon and label slots 1 to 9 are all optional, since each category layout holds only as many
     * slots as it has categories. Unused ones stay null after injection.
     */
    @Optional @InjectView(R.id.icon_1)
    ImageView icon_1;

    @Optional @InjectView(R.id.text_1)
    TextView text_1;

    @Optional @InjectView(R.id.icon_2)
    ImageView icon_2;

    @Optional @InjectView(R.id.text_2)
    TextView text_2;

    @Optional @InjectView(R.id.icon_3)
    ImageView icon_3;

    @Optional @InjectView(R.id.text_3)
    TextView text_3;

    @Optional @InjectView(R.id.icon_4)
    ImageView icon_4;

    @Optional @InjectView(R.id.text_4)
    TextView text_4;

    @Optional @InjectView(R.id.icon_5)
    ImageView icon_5;

    @Optional @InjectView(R.id.text_5)
    TextView text_5;

    @Optional @InjectView(R.id.icon_6)
    ImageView icon_6;

    @Optional @InjectView(R.id.text_6)
    TextView text_6;

    @Optional @InjectView(R.id.icon_7)
    ImageView icon_7;

    @Optional @InjectView(R.id.text_7)
    TextView text_7;

    @Optional @InjectView(R.id.icon_8)
    ImageView icon_8;

    @Optional @InjectView(R.id.text_8)
    TextView text_8;

    @Optional @InjectView(R.id.icon_9)
    ImageView icon_9;

    @Optional @InjectView(R.id.text_9)
    TextView text_9;

    /**
     * Each button is the tappable container of a slot. renderCategories paints its background with
     * the category color.
     */
    @Optional @InjectView(R.id.button_1)
    View button_1;

    @Optional @InjectView(R.id.button_2)
    View button_2;

    @Optional @InjectView(R.id.button_3)
    View button_3;

    @Optional @InjectView(R.id.button_4)
    View button_4;

    @Optional @InjectView(R.id.button_5)
    View button_5;

    @Optional @InjectView(R.id.button_6)
    View button_6;

    @Optional @InjectView(R.id.button_7)
    View button_7;

    @Optional @InjectView(R.id.button_8)
    View button_8;

    @Optional @InjectView(R.id.button_9)
    View button_9;



    /**
     * Created once per view and kept for the view's whole life. The same presenter instance sees
     * every attach and detach cycle.
     */
    private HomeCategoriesMetroDesignPresenter presenter;

    /**
     * Starts on the loading layout. The slot fields are not injected here, so they stay null until
     * renderCategories runs.
     */
    public HomeCategoriesMetroDesignView(Context context) {
        super(context);
        setContentView(R.layout.loading_layout);
        presenter = new HomeCategoriesMetroDesignPresenter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent attach logic runs first, and only then is the presenter told the view is
        // ready.
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Notifies the presenter on every detach. A later re-attach calls onViewReady again on the
        // same presenter.
        presenter.onDetachedView();
    }

    /**
     * Slot 1 reports index 0. Each button N passes N-1, so button_9 reports 8.
     */
    @Optional @OnClick(R.id.button_1)
    public void onButton1Click(){
        presenter.onCategoryIndexPressed(0);
    }
    @Optional @OnClick(R.id.button_2)
    public void onButton2Click(){
        presenter.onCategoryIndexPressed(1);
    }
    @Optional @OnClick(R.id.button_3)
    public void onButton3Click(){
        presenter.onCategoryIndexPressed(2);
    }
    @Optional @OnClick(R.id.button_4)
    public void onButton4Click(){
        presenter.onCategoryIndexPressed(3);
    }
    @Optional @OnClick(R.id.button_5)
    public void onButton5Click(){
        presenter.onCategoryIndexPressed(4);
    }
    @Optional @OnClick(R.id.button_6)
    public void onButton6Click(){
        presenter.onCategoryIndexPressed(5);
    }
    @Optional @OnClick(R.id.button_7)
    public void onButton7Click(){
        presenter.onCategoryIndexPressed(6);
    }
    @Optional @OnClick(R.id.button_8)
    public void onButton8Click(){
        presenter.onCategoryIndexPressed(7);
    }
    @Optional @OnClick(R.id.button_9)
    public void onButton9Click(){
        presenter.onCategoryIndexPressed(8);
    }
    
    /**
     * Replaces the current content with the layout for categories.size() slots and fills slot i+1
     * from categories.get(i).
     */
    protected void renderCategories(List<Category> categories){
        // A null list is rejected before any layout change, so the current content stays on
        // screen.
        if(categories ==  null)
            throw new IllegalArgumentException("categories must be not null");
        // The layout is chosen by the number of categories to show
        switch (categories.size()){
            // Only sizes 1 to 9 have a case. For an empty list, no layout is set and the loop
            // below does nothing, so the current content remains.
            case 1: setContentView(R.layout.view_services_categories_1_element); break;
            case 2: setContentView(R.layout.view_services_categories_2_element); break;
            case 3: setContentView(R.layout.view_services_categories_3_element); break;
            case 4: setContentView(R.layout.view_services_categories_4_element); break;
            case 5: setContentView(R.layout.view_services_categories_5_element); break;
            case 6: setContentView(R.layout.view_services_categories_6_element); break;
            case 7: setContentView(R.layout.view_services_categories_7_element); break;
            case 8: setContentView(R.layout.view_services_categories_8_element); break;
            case 9: setContentView(R.layout.view_services_categories_9_element); break;
        }
        // Injection is repeated here because setContentView replaced the views. Without it, the
        // fields would still point at the old layout or stay null.
        ButterKnife.inject(this);
        // Slot index i maps to suffix i+1. For example, a list of three fills text_1..text_3,
        // icon_1..icon_3 and button_1..button_3.
        for(int i = 0 ; i < categories.size() ; i++){
            switch (i){
                case 0 :
                    text_1.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_1);
                    // A null or empty color skips the tint and keeps the layout's own background.
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For
                        // example, "#00FF00" gives opaque green. A string it cannot parse throws
                        // IllegalArgumentException out of renderCategories.
                        button_1.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 1 :
                    text_2.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_2);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_2.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 2 :
                    text_3.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_3);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_3.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 3 :
                    text_4.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_4);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_4.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 4 :
                    text_5.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_5);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_5.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 5 :
                    text_6.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_6);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_6.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 6 :
                    text_7.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_7);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_7.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                case 7 :
                    text_8.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_8);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_8.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
                // Index 8 is the last handled position. Any entry at index 9 or higher matches no
                // case and is not drawn.
                case 8 :
                    text_9.setText(categories.get(i).getName());
                    ImageLoader.load(getContext(),categories.get(i).getImageUrl(),icon_9);
                    if(categories.get(i).getColor() != null && categories.get(i).getColor().length() != 0){
                        button_9.setBackgroundColor(Color.parseColor(categories.get(i).getColor()));
                    }
                    break;
            }

        }
    }
}
