/*
 * Covers the "plus" section of the main menu after logging in with "jardines": the about and share
 * buttons, and the two buttons that wipe the community after a confirmation. confirm runs the part
 * both wipe buttons share and returns the LoginActivity Intent. Each wipe test then replays that
 * Intent into a real LoginActivity to see where the "default_admin" extra leads: false shows the
 * code form, and true logs straight into "confOlivos".
 */
package com.jaltazo.tucomunidad.module_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.module_login.LoginActivity;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlusTest extends AppTestCase {

    @Test
    public void aboutOpensItsPageAndShareStartsTheShareIntent() throws Exception {
        MainMenuActivity menu = logIn("jardines");
        openSection(menu, R.string.plus);

        click(menu.findViewById(R.id.about_jaltazo_button));
        Intent about = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The expected URL comes from the same string resource, so changing the resource keeps the
        // test valid.
        assertEquals(menu.getString(R.string.jaltazo_web_url), about.getStringExtra("param_url"));

        click(menu.findViewById(R.id.share_app_button));
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the store URL inside the share text is checked; the rest of the text is free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(menu.getString(R.string.store_url)));
    }

    @Test
    public void selectCommunityWipesEverythingAndShowsTheLoginForm() throws Exception {
        Intent login = confirm(R.id.select_community_button);

        // The default of true makes this fail when the extra is missing, not only when it is true.
        assertFalse(login.getBooleanExtra("default_admin", true));
        LoginActivity form = launch(LoginActivity.class, login);
        assertEquals(View.VISIBLE, form.findViewById(R.id.data_form_view).getVisibility());
    }

    @Test
    public void yourAdministratorWipesEverythingAndLogsIntoTheInitialCommunity() throws Exception {
        Intent login = confirm(R.id.your_admin);

        // The default of false works the other way round: the extra must be present and true.
        assertTrue(login.getBooleanExtra("default_admin", false));
        launch(LoginActivity.class, login);
        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("confOlivos", DatabaseHelper.getInstance().getConfiguration().getObjectId());
    }

    /**
     * Presses the button, says yes, and checks what both confirmations share: the channels
     * dropped, the store emptied and the login opened on a cleared stack.
     */
    private static Intent confirm(int button) throws Exception {
        MainMenuActivity menu = logIn("jardines");
        // The test waits for the subscription first, so the later check that the channels are gone
        // cannot pass before they were ever added.
        waitFor(() -> channels().contains("comunidad_confJardines") && channels().contains("localidad_Madrid"));
        openSection(menu, R.string.plus);
        click(menu.findViewById(button));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.all_data_will_be_erased), dialog.getContentView().getText().toString());
        // Only the POSITIVE action is exercised; cancelling is not tested.
        click(dialog.getActionButton(DialogAction.POSITIVE));

        Intent login = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(DatabaseHelper.getInstance().isDatabaseEmpty());
        assertTrue(DatabaseHelper.getInstance().getFichas().isEmpty());
        // Unsubscribing is polled like subscribing, since it may finish after the Intent is
        // recorded.
        waitFor(() -> !channels().contains("comunidad_confJardines") && !channels().contains("localidad_Madrid"));
        return login;
    }
}
