/*
 * Checks that the manifest's application class has started Parse with itself as the context and
 * left the store empty. It then launches the login screen and asserts that the code form is
 * showing while the loading view is hidden. Last, it draws the activity's decor view into a bitmap
 * and writes that bitmap out as a PNG file.
 */
package com.jaltazo.tucomunidad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.module_login.LoginActivity;
import com.parse.Parse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start: the launcher opens through the manifest's Application. Also leaves a picture of
 * the screen in target/screenshots/login.png (the README's start command runs this test alone).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsTheCodeFormWithParseAndTheStoreStarted() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TuComunidadApplication);
        assertEquals(RuntimeEnvironment.getApplication(), Parse.getApplicationContext());
        assertTrue(DatabaseHelper.getInstance().isDatabaseEmpty());

        LoginActivity activity = launch(LoginActivity.class, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_form_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertTrue(activity.findViewById(R.id.community_code_text_view).isShown());

        // This relies on setup() having already laid out the window: createBitmap throws when the
        // width or height is zero.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/login.png");
        // mkdirs does nothing when the folder already exists. The quality value 100 has no effect,
        // because PNG is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
