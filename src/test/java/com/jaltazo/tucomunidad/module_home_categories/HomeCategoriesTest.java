/*
 * Checks the two home layouts that show a community's top-level categories: the metro tiles seen
 * after logging in with "jardines" and the two-column grid seen for "olivos". Each test reads the
 * tiles' texts and colours. It then clicks them and inspects the Intent or toast that follows,
 * expecting three routes: a category with a ficha opens FichaActivity carrying that Ficha, one
 * without content only raises the no_info_yet toast, and one with subcategories opens
 * CategoriesListActivity. Lists are measured and laid out by hand before reading, because their
 * rows become children only after a layout pass.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.module_categories_list.CategoriesListActivity;
import com.jaltazo.tucomunidad.module_fichas.FichaActivity;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeCategoriesTest extends AppTestCase {

    @Test
    public void metroTilesShowTheParentCategoriesAndRouteEachKind() throws Exception {
        // The code used to log in decides which seeded community the assertions below expect, and
        // so which home style and which categories appear.
        MainMenuActivity menu = logIn("jardines");

        assertEquals("Normas", text(menu, R.id.text_1));
        assertEquals("Próximamente", text(menu, R.id.text_2));
        assertEquals("Servicios", text(menu, R.id.text_3));
        // The tile colour is read from a ColorDrawable background, so the cast fails if the
        // background stops being a plain colour.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) menu.findViewById(R.id.button_3).getBackground()).getColor());

        click(menu.findViewById(R.id.button_1));
        Intent ficha = nextStartedActivity();
        assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        // Despite its name, the "param_ficha_id" extra holds the whole Ficha as a Serializable, so
        // the id is compared after casting it back.
        assertEquals("fichaNormas", ((Ficha) ficha.getSerializableExtra("param_ficha_id")).getId());

        click(menu.findViewById(R.id.button_2));
        assertEquals(menu.getString(R.string.no_info_yet), ShadowToast.getTextOfLatestToast());

        click(menu.findViewById(R.id.button_3));
        Intent list = nextStartedActivity();
        assertEquals(CategoriesListActivity.class.getName(), list.getComponent().getClassName());

        // The recorded Intent is replayed into a real CategoriesListActivity, so the list shown is
        // built from that Intent's extras.
        CategoriesListActivity servicios = launch(CategoriesListActivity.class, list);
        assertEquals("Servicios", servicios.getSupportActionBar().getTitle());
        RecyclerView entries = recyclerView(servicios);
        // titles adds a space after every title, including the last one ("Cómo llegar "), in the
        // adapter's order.
        assertEquals("Galerías Enlaces Horarios Cómo llegar ", titles(entries));

        // Child 0 is "Galerías", a category with its own subcategories, so the test expects
        // another list rather than a ficha.
        click(entries.getChildAt(0));
        Intent galerias = nextStartedActivity();
        assertEquals(CategoriesListActivity.class.getName(), galerias.getComponent().getClassName());
        assertEquals("Fotos de la piscina La comunidad Estatutos ", titles(recyclerView(launch(CategoriesListActivity.class, galerias))));

        // Child 3 is "Cómo llegar", which the test expects to open the "fichaMapa" ficha.
        click(entries.getChildAt(3));
        Intent mapa = nextStartedActivity();
        assertEquals("fichaMapa", ((Ficha) mapa.getSerializableExtra("param_ficha_id")).getId());
    }

    @Test
    public void gridShowsTheCategoriesInTwoColumnsAndRoutesThem() throws Exception {
        MainMenuActivity menu = logIn("olivos");

        // The grid is found as the container's first child rather than by id.
        HomeCategoriesGridStyleView grid = (HomeCategoriesGridStyleView) ((FrameLayout) menu.findViewById(R.id.container)).getChildAt(0);
        RecyclerView tiles = (RecyclerView) grid.findViewById(R.id.recycler_view);
        layOut(tiles);
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals("Avisos Documentos ", titles(tiles));
        // In the grid the colour sits on each row's root view, whereas in the metro layout it sits
        // on a button.
        assertEquals(Color.parseColor("#C62828"), ((ColorDrawable) tiles.getChildAt(0).getBackground()).getColor());

        click(tiles.getChildAt(1));
        assertEquals(menu.getString(R.string.no_info_yet), ShadowToast.getTextOfLatestToast());
        click(tiles.getChildAt(0));
        assertEquals("fichaOlivosAvisos", ((Ficha) nextStartedActivity().getSerializableExtra("param_ficha_id")).getId());
    }

    private static String text(MainMenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static RecyclerView recyclerView(CategoriesListActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        layOut(list);
        return list;
    }

    /**
     * Exact specs of 480 by 2000 px make the RecyclerView bind enough rows for these short lists;
     * rows that fall below 2000 px would not be children and would be missing from titles.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /**
     * Only children that are currently laid out are read, not the adapter's item count.
     */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title_text_view)).getText()).append(' ');
        }
        return titles.toString();
    }
}
