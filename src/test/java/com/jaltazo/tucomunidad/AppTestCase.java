package com.jaltazo.tucomunidad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.module_login.LoginActivity;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;
import com.parse.Parse;
import com.parse.ParseInstallation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run the app, as the manifest starts it, against the servers of
 * stubs/start. Each test starts with an empty store and a Parse started by its own Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void clearStore() {
        DatabaseHelper.getInstance().clearDatabase();
    }

    /**
     * Parse keeps itself in static state; dropping it lets the next test's Application start it.
     * Its offline queue can't be shut down under Robolectric, so it is let go first.
     */
    @After
    public void stopParse() throws Exception {
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /**
     * Runs the main looper (where Parse and the app answer) until the condition holds, for 20
     * seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Clicks a view and lets ButterKnife's debouncer re-arm, so the next click in this JVM counts.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity that the app starts, waiting for it.
     */
    public static Intent nextStartedActivity() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Logs in with the code through the login form and opens the main menu it starts.
     */
    public static MainMenuActivity logIn(String communityCode) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.community_code_text_view)).setText(communityCode);
        click(login.findViewById(R.id.login_button));
        Intent next = nextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        return launch(MainMenuActivity.class, next);
    }

    /**
     * The push channels of this installation; Parse changes them in the background.
     */
    public static List<Object> channels() {
        List<Object> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        return channels != null ? channels : Collections.emptyList();
    }

    /**
     * Presses the entry with that title in the drawer's panel (its last child).
     */
    public static void openSection(MainMenuActivity menu, int title) {
        ViewGroup drawer = (ViewGroup) menu.findViewById(R.id.drawer);
        click(entry((ViewGroup) drawer.getChildAt(drawer.getChildCount() - 1), menu.getString(title)));
    }

    private static View entry(ViewGroup view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View found = child instanceof ViewGroup ? entry((ViewGroup) child, text) : null;
            if (found != null || child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return found != null ? found : child;
            }
        }
        return null;
    }
}
