/*
 * Drives the login screen against seeded community data: a valid code, an empty or unknown code,
 * the "your administrator" shortcut, the saved list of earlier codes, reopening with or without
 * the sync flag, and a refresh from the main menu. After each step it inspects the DatabaseHelper
 * store, the "my_communities_prefs" preferences, the push channels, and the Intents, toasts and
 * dialogs recorded by Robolectric. Figures such as 5 categories, 10 fichas and version "2.5.2" are
 * what the seeded data holds for "jardines". countStatistics queries the Parse server, so tests
 * that use it depend on the server's state.
 */
package com.jaltazo.tucomunidad.module_login;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class LoginTest extends AppTestCase {

    /**
     * The singleton is read directly, so the assertions see the same store the activities write
     * to.
     */
    private final DatabaseHelper db = DatabaseHelper.getInstance();

    @Test
    public void seededCodeLogsInAndReopeningGoesStraightToTheMainMenu() throws Exception {
        // The count is taken before logging in, so the check below can expect exactly one new
        // Estadisticas row from this login.
        int statistics = countStatistics("confJardines");

        MainMenuActivity mainMenu = logIn("jardines");

        assertEquals("confJardines", db.getConfiguration().getObjectId());
        assertEquals(5, db.getCategories().size());
        assertEquals(10, db.getFichas().size());
        assertEquals("2.5.2", db.getLastVersion());
        // The channels and the statistics row are polled with waitFor, because the test does not
        // assume they are ready when the menu opens.
        waitFor(() -> channels().containsAll(asList("comunidad_confJardines", "localidad_Madrid")));
        // The code just used is stored in the comma-separated my_communities value, the same
        // format the later test writes as "olivos,jardines".
        assertEquals("jardines", preferences().getString("my_communities", null));
        assertEquals("Residencial Los Jardines", mainMenu.getSupportActionBar().getTitle());
        waitFor(() -> countStatistics("confJardines") == statistics + 1);

        // With a stored configuration, the test expects LoginActivity to forward to
        // MainMenuActivity and finish itself.
        LoginActivity reopened = launch(LoginActivity.class, null);
        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void reopeningWithoutTheSyncFlagWipesTheDataOnceAndRestartsTheLogin() throws Exception {
        // Rebuilds the state of an earlier install: a configuration, an update date and an older
        // version, with no "synchronizedFiles" flag in preferences.
        Configuration configuration = new Configuration();
        configuration.setObjectId("confJardines");
        db.saveConfiguracion(configuration);
        db.setLastUpdate(new Date());
        db.setLastVersion("2.5.1");

        launch(LoginActivity.class, null);

        // The test expects the data to be wiped and the flag then set to true, so the wipe happens
        // once, followed by a restart of the login in a fresh task.
        assertTrue(db.isDatabaseEmpty());
        assertTrue(preferences().getBoolean("synchronizedFiles", false));
        Intent restart = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        // getFlags is compared exactly, so any extra flag on the restart Intent makes this fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void anEmptyCodeMarksTheFieldAndAnUnknownOneBringsTheFormBack() throws Exception {
        LoginActivity activity = launch(LoginActivity.class, null);
        EditText code = (EditText) activity.findViewById(R.id.community_code_text_view);

        click(activity.findViewById(R.id.login_button));
        assertEquals(activity.getString(R.string.must_be_not_empty), code.getError().toString());

        code.setText("no-existe");
        click(activity.findViewById(R.id.login_button));
        // The unknown code fails later than the click, so the toast is awaited. After it the form
        // must be visible again, no activity may have started and nothing may be stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_form_view).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(db.isDatabaseEmpty());
    }

    @Test
    public void yourAdministratorLogsIntoTheInitialCommunity() throws Exception {
        LoginActivity activity = launch(LoginActivity.class, null);

        // This button needs no code. The test expects it to reach "confOlivos", the same community
        // PlusTest reaches through the "default_admin" extra.
        click(activity.findViewById(R.id.your_admin_button));

        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("confOlivos", db.getConfiguration().getObjectId());
        waitFor(() -> channels().containsAll(asList("comunidad_confOlivos", "localidad_Sevilla")));
    }

    @Test
    public void myCommunitiesListsTheEarlierCodesAndPickingOneLogsIn() throws Exception {
        LoginActivity activity = launch(LoginActivity.class, null);
        click(activity.findViewById(R.id.my_communities_button));
        // With no saved codes, the button shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // commit() writes synchronously, so the next click already sees both codes.
        preferences().edit().putString("my_communities", "olivos,jardines").commit();
        click(activity.findViewById(R.id.my_communities_button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        // Items keep the stored order, so position 1 is "jardines".
        assertEquals("jardines", dialog.getListView().getItemAtPosition(1));
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("confJardines", db.getConfiguration().getObjectId());
    }

    @Test
    public void refreshAppliesTheUpdatesThenOffersTheNewVersion() throws Exception {
        MainMenuActivity mainMenu = logIn("jardines");
        // Deleting a category locally lets the test see the refresh restore it: the count is back
        // to 5 afterwards.
        db.deleteCategoria("catProximamente");
        FrameLayout container = (FrameLayout) mainMenu.findViewById(R.id.container);
        // The home view is kept so the test can show that the refresh replaces it.
        View home = container.getChildAt(0);

        shadowOf(mainMenu).clickMenuItem(R.id.action_refresh);
        // The new-version MaterialDialog is the signal that the refresh finished, and the data
        // assertions below rely on it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        assertTrue(fichaIds().contains("fichaNueva"));
        assertTrue(!fichaIds().contains("fichaBorrada"));
        assertEquals(5, db.getCategories().size());
        assertTrue(ficha("fichaPdf").getPdfUrl().endsWith("estatutos.pdf"));
        assertEquals(3, ficha("fichaGaleria").getImages().size());
        // An acta without a file must end with a null PDF URL.
        assertNull(ficha("fichaActaSinArchivo").getPdfUrl());
        assertNotSame(home, container.getChildAt(0));
        // A single child means the new home view replaced the old one rather than being added next
        // to it.
        assertEquals(1, container.getChildCount());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mainMenu.getString(R.string.new_version), dialog.getContentView().getText().toString());
    }

    /**
     * Scans getFichas in order and returns null when the id is absent, which makes the caller fail
     * with a NullPointerException rather than an assertion message.
     */
    private Ficha ficha(String id) {
        for (Ficha ficha : db.getFichas()) {
            if (ficha.getId().equals(id)) {
                return ficha;
            }
        }
        return null;
    }

    /**
     * The result is checked with contains, which matches substrings, so an id that only starts
     * with "fichaNueva" would also pass.
     */
    private String fichaIds() {
        StringBuilder ids = new StringBuilder();
        for (Ficha ficha : db.getFichas()) {
            ids.append(ficha.getId()).append(' ');
        }
        return ids.toString();
    }

    /**
     * This must be the same preferences file the login screen reads and writes, or the
     * my_communities assertions see nothing.
     */
    private static android.content.SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_communities_prefs", Context.MODE_PRIVATE);
    }

    /**
     * createWithoutData builds only a pointer to the Configuracion with that id; count() then asks
     * the server how many Estadisticas rows reference it.
     */
    private static int countStatistics(String configurationId) throws Exception {
        return ParseQuery.getQuery("Estadisticas")
                .whereEqualTo("configuracion", ParseObject.createWithoutData("Configuracion", configurationId))
                .count();
    }
}
