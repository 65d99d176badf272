/*
 * Binds the nine icon/text/button slots of a HomeCategoriesMetroDesignView to views found in a
 * source by resource id, storing them in the target's package-private fields. Each button that is
 * found gets a click listener forwarding to the matching onButtonNClick method. Every lookup is
 * optional, so a layout with fewer slots leaves the unused fields null and attaches no listener
 * for them. reset clears all 27 fields. inject only captures views present in the source at the
 * moment it runs, so it must follow any content change.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltazo.tucomunidad.R;

/**
 * Binds the optional views and click listeners of HomeCategoriesMetroDesignView.
 */
public class HomeCategoriesMetroDesignView$$ViewInjector<T extends HomeCategoriesMetroDesignView>
        implements ButterKnife.Injector<T> {
    /**
     * Processes slots 1 to 9 in order, each as icon, then text, then button. A slot missing from
     * the current layout yields null rather than failing, because every lookup goes through
     * findOptionalView.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The null description argument is what findOptionalView accepts for optional bindings.
        // castView then narrows the view to the field's type, which is ImageView here.
        view = finder.findOptionalView(source, R.id.icon_1, null);
        target.icon_1 = finder.castView(view, R.id.icon_1, "field 'icon_1'");
        view = finder.findOptionalView(source, R.id.text_1, null);
        target.text_1 = finder.castView(view, R.id.text_1, "field 'text_1'");
        // Buttons are kept as plain View, so no cast is needed and the found view is stored
        // directly.
        view = finder.findOptionalView(source, R.id.button_1, null);
        target.button_1 = view;
        // The listener is attached only when the button exists, so a layout lacking this slot gets
        // no click handling for it.
        if (view != null) {
            // The debouncing listener drops a tap that arrives right after another one, so a quick
            // double tap triggers the target method only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    // The listener holds the final target, so the click keeps reaching this target
                    // until the view's listener is replaced.
                    target.onButton1Click();
                }
            });
        }
        // Slot 2 repeats slot 1's pattern against the _2 ids. The same holds for every later slot
        // up to 9.
        view = finder.findOptionalView(source, R.id.icon_2, null);
        target.icon_2 = finder.castView(view, R.id.icon_2, "field 'icon_2'");
        view = finder.findOptionalView(source, R.id.text_2, null);
        target.text_2 = finder.castView(view, R.id.text_2, "field 'text_2'");
        view = finder.findOptionalView(source, R.id.button_2, null);
        target.button_2 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton2Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_3, null);
        target.icon_3 = finder.castView(view, R.id.icon_3, "field 'icon_3'");
        view = finder.findOptionalView(source, R.id.text_3, null);
        target.text_3 = finder.castView(view, R.id.text_3, "field 'text_3'");
        view = finder.findOptionalView(source, R.id.button_3, null);
        target.button_3 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton3Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_4, null);
        target.icon_4 = finder.castView(view, R.id.icon_4, "field 'icon_4'");
        view = finder.findOptionalView(source, R.id.text_4, null);
        target.text_4 = finder.castView(view, R.id.text_4, "field 'text_4'");
        view = finder.findOptionalView(source, R.id.button_4, null);
        target.button_4 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton4Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_5, null);
        target.icon_5 = finder.castView(view, R.id.icon_5, "field 'icon_5'");
        view = finder.findOptionalView(source, R.id.text_5, null);
        target.text_5 = finder.castView(view, R.id.text_5, "field 'text_5'");
        view = finder.findOptionalView(source, R.id.button_5, null);
        target.button_5 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton5Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_6, null);
        target.icon_6 = finder.castView(view, R.id.icon_6, "field 'icon_6'");
        view = finder.findOptionalView(source, R.id.text_6, null);
        target.text_6 = finder.castView(view, R.id.text_6, "field 'text_6'");
        view = finder.findOptionalView(source, R.id.button_6, null);
        target.button_6 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton6Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_7, null);
        target.icon_7 = finder.castView(view, R.id.icon_7, "field 'icon_7'");
        view = finder.findOptionalView(source, R.id.text_7, null);
        target.text_7 = finder.castView(view, R.id.text_7, "field 'text_7'");
        view = finder.findOptionalView(source, R.id.button_7, null);
        target.button_7 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton7Click();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.icon_8, null);
        target.icon_8 = finder.castView(view, R.id.icon_8, "field 'icon_8'");
        view = finder.findOptionalView(source, R.id.text_8, null);
        target.text_8 = finder.castView(view, R.id.text_8, "field 'text_8'");
        view = finder.findOptionalView(source, R.id.button_8, null);
        target.button_8 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton8Click();
                }
            });
        }
        // Slot 9 is the highest binding, so layouts built for up to nine categories are fully
        // covered.
        view = finder.findOptionalView(source, R.id.icon_9, null);
        target.icon_9 = finder.castView(view, R.id.icon_9, "field 'icon_9'");
        view = finder.findOptionalView(source, R.id.text_9, null);
        target.text_9 = finder.castView(view, R.id.text_9, "field 'text_9'");
        view = finder.findOptionalView(source, R.id.button_9, null);
        target.button_9 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onButton9Click();
                }
            });
        }
    }

    /**
     * Only the 27 field references are cleared. Listeners already set on the views stay attached,
     * and a later inject call would overwrite them with new ones.
     */
    @Override public void reset(T target) {
        target.icon_1 = null;
        target.text_1 = null;
        target.button_1 = null;
        target.icon_2 = null;
        target.text_2 = null;
        target.button_2 = null;
        target.icon_3 = null;
        target.text_3 = null;
        target.button_3 = null;
        target.icon_4 = null;
        target.text_4 = null;
        target.button_4 = null;
        target.icon_5 = null;
        target.text_5 = null;
        target.button_5 = null;
        target.icon_6 = null;
        target.text_6 = null;
        target.button_6 = null;
        target.icon_7 = null;
        target.text_7 = null;
        target.button_7 = null;
        target.icon_8 = null;
        target.text_8 = null;
        target.button_8 = null;
        target.icon_9 = null;
        target.text_9 = null;
        target.button_9 = null;
    }
}
