/*
 * Fills the incident form of the store's incident ficha and sends it. It then checks both outputs:
 * a mail, read back as JSON from a local HTTP endpoint, and an Incidencia record queried from
 * Parse. Photos come from a registered camera app's result, and from a content provider the test
 * installs under the "media" authority that answers with the path of a PNG it wrote. Names built
 * from nanoTime let each test find its own mail and record among any others. The second test
 * checks that an empty field stops the send before any dialog shows.
 */
package com.jaltazo.tucomunidad.module_fichas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * The incident form of the seeded ficha, sent to the SendGrid stand-in and to Parse.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FichaIncidenciaTest extends AppTestCase {

    /**
     * Static because Robolectric creates the provider instance, and the provider must read a file
     * the test writes before querying it.
     */
    private static File galleryPhoto;

    @Test
    public void aReportWithTwoPhotosIsMailedAndSavedWithThem() throws Exception {
        // nanoTime keeps the name unique, since the mail endpoint and Parse may already hold
        // reports from earlier tests.
        String name = "Vecina " + System.nanoTime();
        FichaActivity activity = openIncidentForm(name, "600 111 222", "Fuga de agua & humedad");

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "org.example.camera";
        cameraApp.activityInfo.name = "org.example.camera.Camera";
        // With a camera app resolving the capture intent, choice 0 in the chooser starts it for a
        // result.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        choosePhoto(activity, R.id.attach_photo_1, 0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a 40 by 30 bitmap in the "data" extra, the way a camera returns a
        // thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);

        choosePhoto(activity, R.id.attach_photo_2, 1);
        Intent unknownPick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No provider answers this authority, so the app shows its error toast and slot 2 stays
        // empty.
        shadowOf(activity).receiveResult(unknownPick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://elsewhere/images/1")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ha ocurrido un error"));
        assertNull(((ImageView) activity.findViewById(R.id.attach_photo_2)).getDrawable());

        galleryPhoto = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(galleryPhoto)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider is registered only now, so the earlier pick failed while the next one
        // resolves.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        choosePhoto(activity, R.id.attach_photo_2, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap picked = ((android.graphics.drawable.BitmapDrawable) ((ImageView) activity.findViewById(R.id.attach_photo_2)).getDrawable()).getBitmap();
        // The 1000 by 800 photo comes back as 500 by 400, so the picked image is halved in each
        // dimension.
        assertEquals(500, picked.getWidth());
        assertEquals(400, picked.getHeight());

        click(activity.findViewById(R.id.sendButton));
        // Sending runs asynchronously, so the test polls the mail endpoint until the unique name
        // appears.
        waitFor(() -> mails().contains(name));

        JSONObject mail = mailMentioning(name);
        assertEquals("[\"presidente@jardines.example\",\"administrador@jardines.example\"]", mail.getJSONArray("to").toString());
        assertEquals("Incidencias de la comunidad Residencial Los Jardines", mail.getString("subject"));
        // The ampersand typed into the body arrives escaped as &amp; in the mail's HTML.
        assertTrue(mail.getString("html").contains("Fuga de agua &amp; humedad"));
        JSONArray attachments = mail.getJSONArray("attachments");
        assertEquals(2, attachments.length());
        // Both photos are attached under their fixed file names, each with a size above zero.
        assertTrue(attachments.toString().contains("\"foto1.png\"") && attachments.toString().contains("\"foto2.png\""));
        assertTrue(attachments.getJSONObject(0).getInt("size") > 0 && attachments.getJSONObject(1).getInt("size") > 0);

        // A progress dialog shows while the report is sent; waiting until the latest dialog is no
        // longer a ProgressDialog catches the result dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.report_sent), shadowOf(sent).getMessage().toString());
        // Confirming the result dialog finishes the activity.
        click(sent.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        // The Parse record is saved asynchronously as well, so it is polled by name and then
        // checked for its link to the community configuration.
        waitFor(() -> incidencias(name).size() == 1);
        ParseObject incidencia = incidencias(name).get(0);
        assertEquals("confJardines", incidencia.getParseObject("configuracion").getObjectId());
        // The photos reach the "fotos" relation separately, so the relation count is polled until
        // both are there.
        waitFor(() -> incidencias(name).get(0).getRelation("fotos").getQuery().count() == 2);
    }

    @Test
    public void anEmptyFieldShowsTheToastAndSendsNothing() throws Exception {
        String name = "Vecino " + System.nanoTime();
        FichaActivity activity = openIncidentForm(name, "", "Ruido");

        click(activity.findViewById(R.id.sendButton));

        // The empty phone field raises the required-fields toast; no dialog opens and no mail
        // carries the name.
        assertEquals(activity.getString(R.string.error_all_fields_required), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(mails().contains(name));
    }

    private static FichaActivity openIncidentForm(String name, String phone, String body) throws Exception {
        logIn("jardines");
        // The loop keeps the last incident-type ficha in the store; if there is none, the ficha
        // stays null.
        Ficha ficha = null;
        for (Ficha stored : DatabaseHelper.getInstance().getFichas()) {
            if (stored.getType() == Ficha.TYPE_INCIDENCIA) {
                ficha = stored;
            }
        }
        FichaActivity activity = launch(FichaActivity.class, FichaActivity.getCallingIntent(RuntimeEnvironment.getApplication(), ficha));
        ((EditText) activity.findViewById(R.id.name_text_view)).setText(name);
        ((EditText) activity.findViewById(R.id.phone_text_view)).setText(phone);
        ((EditText) activity.findViewById(R.id.body_text_view)).setText(body);
        return activity;
    }

    private static void choosePhoto(Activity activity, int slot, int choice) {
        click(activity.findViewById(slot));
        // Clicking a slot opens a support-library chooser. Item 0 starts the camera and item 1
        // starts the gallery pick, as the ACTION_PICK check confirms.
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, choice, choice);
    }

    private static String mails() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8025/mails").openStream()) {
            // The \A delimiter makes Scanner return the whole response as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static JSONObject mailMentioning(String text) throws Exception {
        // The endpoint returns a JSON array of mails; the first whose html contains the text is
        // returned.
        JSONArray mails = new JSONArray(mails());
        for (int i = 0; i < mails.length(); i++) {
            if (mails.getJSONObject(i).getString("html").contains(text)) {
                return mails.getJSONObject(i);
            }
        }
        throw new AssertionError("no mail mentions " + text);
    }

    private static List<ParseObject> incidencias(String text) throws Exception {
        // find() blocks the test thread until the Parse server answers.
        return ParseQuery.getQuery("Incidencia").whereContains("texto", text).find();
    }

    /**
     * The gallery's MediaStore: any image answers with the path of the test's photo.
     */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row holds one value, so a projection with more than one column would make
            // addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{galleryPhoto.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, whatever image it names.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
