/*
 * Checks the main menu's navigation drawer and the choice of home view. Picking a section is
 * expected to close the drawer, make that section's view the only child of the container, and set
 * the action bar title to the section name. Home is the exception: its title is the community's
 * name. A configuration whose category view type is null is expected to fall back to the grid
 * home.
 */
package com.jaltazo.tucomunidad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.widget.FrameLayout;

import com.heinrichreimersoftware.materialdrawer.DrawerFrameLayout;
import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.module_board_messages.BoardMessagesView;
import com.jaltazo.tucomunidad.module_home_categories.HomeCategoriesGridStyleView;
import com.jaltazo.tucomunidad.module_home_categories.HomeCategoriesMetroDesignView;
import com.jaltazo.tucomunidad.module_plus.PlusView;
import com.jaltazo.tucomunidad.module_supplier_categories.SuppliersCategoriesView;

import org.junit.Test;

import java.time.Duration;

public class MainMenuTest extends AppTestCase {

    @Test
    public void drawerEntriesSwitchTheSectionAndTheTitle() throws Exception {
        MainMenuActivity menu = logIn("jardines");
        DrawerFrameLayout drawer = (DrawerFrameLayout) menu.findViewById(R.id.drawer);
        FrameLayout container = (FrameLayout) menu.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof HomeCategoriesMetroDesignView);

        // android.R.id.home is the action bar's home button, which the test expects to open the
        // drawer.
        shadowOf(menu).clickMenuItem(android.R.id.home);
        // Without settle, the drawer's slide would never reach its end and isDrawerOpen would not
        // yet report it.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        openSection(menu, R.string.messages);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(container.getChildAt(0) instanceof BoardMessagesView);
        assertEquals(menu.getString(R.string.messages), menu.getSupportActionBar().getTitle());

        openSection(menu, R.string.services);
        assertTrue(container.getChildAt(0) instanceof SuppliersCategoriesView);
        assertEquals(menu.getString(R.string.services), menu.getSupportActionBar().getTitle());

        openSection(menu, R.string.plus);
        assertTrue(container.getChildAt(0) instanceof PlusView);
        assertEquals(menu.getString(R.string.plus), menu.getSupportActionBar().getTitle());

        openSection(menu, R.string.home);
        assertTrue(container.getChildAt(0) instanceof HomeCategoriesMetroDesignView);
        assertEquals("Residencial Los Jardines", menu.getSupportActionBar().getTitle());
        // One child after four switches shows that each section replaces the previous view rather
        // than stacking on it.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aConfigurationWithoutACategoryViewTypeShowsTheGrid() throws Exception {
        logIn("jardines");
        Configuration configuration = DatabaseHelper.getInstance().getConfiguration();
        configuration.setTipoVistaCategorias(null);
        // The configuration is saved back so that the MainMenuActivity launched below reads the
        // changed value from the store.
        DatabaseHelper.getInstance().saveConfiguracion(configuration);

        MainMenuActivity menu = launch(MainMenuActivity.class, null);
        assertTrue(((FrameLayout) menu.findViewById(R.id.container)).getChildAt(0) instanceof HomeCategoriesGridStyleView);
    }

    /**
     * Nothing draws under Robolectric, so the drawer's slide is driven here frame by frame.
     */
    private static void settle(DrawerFrameLayout drawer) {
        // 100 frames of 16 ms give 1.6 s of simulated time, which the test relies on to cover the
        // whole slide. computeScroll advances the drawer's scroll each frame, and idleFor runs the
        // main looper's pending work for that frame.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
