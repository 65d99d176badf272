/*
 * Runs the incident report form. It reads name, phone and message from the view, checks them and
 * builds an HTML-escaped email body. When the ficha has recipient addresses, it shows a progress
 * dialog and sends the body through SendGrid on a background thread, attaching up to four photos
 * from the view as PNG files. A Handler brings the outcome back to the thread that started the
 * send. There a success alert closes the view, or the error text replaces the dialog message. Only
 * after a successful send is the report, with its photos, stored in Parse on a further background
 * thread.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.sendgrid.SendGrid;
import com.sendgrid.SendGridException;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.logger.DebugLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public class FichaIncidenciaPresenter extends BasePresenter<FichaIncidenciaView> {

    @Override
    public void onViewReady(FichaIncidenciaView view) {
        super.onViewReady(view);
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
    }

    /**
     * Each of the four attach actions asks the view to open the picture chooser for its own slot
     * number, 1 to 4.
     */
    protected void attachPhoto1Pressed() {
        getView().openTakePictureChooser(1);
    }

    protected void attachPhoto2Pressed() {
        getView().openTakePictureChooser(2);
    }

    protected void attachPhoto3Pressed() {
        getView().openTakePictureChooser(3);
    }

    protected void attachPhoto4Pressed() {
        getView().openTakePictureChooser(4);
    }

    public void sendButtonPressed(Context context) {
        // Created up front so sendSendgridEmail and its Handler can update and dismiss this same
        // instance.
        final ProgressDialog dialog = new ProgressDialog(context);
        DatabaseHelper db = DatabaseHelper.getInstance();
        // The community name from the locally stored configuration goes into the email subject and
        // the success alert title; the configuration's object id links the Parse record.
        Configuration configuration = db.getConfiguration();
        final String nombreComunidad = configuration.getCommunityName();

        String name = getView().getName();
        String phone = getView().getPhone();
        String body = getView().getBody();

        // String.valueOf turns a null field into "null" before htmlEncode. Each value is escaped
        // because it goes into an HTML body: "A&B" becomes "A&amp;B".
        final String emailComposedBody = "<b>Nombre:</b> " + TextUtils.htmlEncode(String.valueOf(name)) + "<br>" +
                "<b>Teléfono:</b> " + TextUtils.htmlEncode(String.valueOf(phone)) + "<br>" +
                "<b>Mensaje:</b> " + TextUtils.htmlEncode(String.valueOf(body)) + "<br>";

        // All three fields must be non-empty; a null or empty value shows the error and nothing is
        // sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(body)) {
            getView().showErrorAllFieldsRequired();
        } else {
            // With no recipient address the dialog only shows an error, and no send or Parse
            // upload happens.
            if (getView().getEmailIncidenciasFicha().length > 0) {
                dialog.setTitle(R.string.sending_report);
                dialog.setMessage("Sending report"); // Setting Message
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // Progress Dialog Style Horizontal
                dialog.setProgress(0);
                dialog.setIndeterminate(true);
                dialog.setMax(100);
                dialog.show(); // Display Progress Dialog

                try {
                    sendSendgridEmail(nombreComunidad, emailComposedBody, configuration.getObjectId(), getView().getEmailIncidenciasFicha(), dialog);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                dialog.setTitle(R.string.sending_report);
                dialog.setMessage("Error , email not found"); // Setting Message
                dialog.show(); // Display Progress Dialog

            }
        }
    }

    /**
     * Builds an Incidencia object that points to the configuration by id and holds the message
     * text, then links each present photo through the fotos relation.
     */
    private void uploadIncidenciaToParse(String nombreComunidad, String configId, String cuerpoMensaje) {
        DebugLogger.logError("--- Starting Parse upload----");
        final ParseObject incidencia = new ParseObject("Incidencia");
        // createWithoutData makes a reference by object id without fetching the Configuracion
        // record.
        ParseObject configuracion = ParseObject.createWithoutData("Configuracion", configId);
        incidencia.put("configuracion", configuracion);
        incidencia.put("texto", cuerpoMensaje);

        ParseObject foto1 = null;
        ParseObject foto2 = null;
        ParseObject foto3 = null;
        ParseObject foto4 = null;
        ParseFile imageFile1 = null, imageFile2 = null, imageFile3 = null, imageFile4 = null;

        ParseRelation relation = incidencia.getRelation("fotos");

        // Each slot with a bitmap becomes a Fotos object holding a PNG ParseFile and is added to
        // the relation; empty slots are skipped.
        if (getView().getBitmap1() != null) {
            DebugLogger.logError("--- Starting Uploading photo 1----");
            foto1 = ParseObject.create("Fotos");
            byte[] image = getBytesFromBitmap(getView().getBitmap1());
            imageFile1 = new ParseFile(image);
            foto1.put("foto", imageFile1);
            foto1.saveInBackground();
            relation.add(foto1);
        }
        if (getView().getBitmap2() != null) {
            DebugLogger.logError("--- Starting Uploading photo 2----");
            foto2 = ParseObject.create("Fotos");
            byte[] image = getBytesFromBitmap(getView().getBitmap2());
            imageFile2 = new ParseFile(image);
            foto2.put("foto", imageFile2);
            foto2.saveInBackground();
            relation.add(foto2);
        }
        if (getView().getBitmap3() != null) {
            DebugLogger.logError("--- Starting Uploading photo 3----");
            foto3 = ParseObject.create("Fotos");
            byte[] image = getBytesFromBitmap(getView().getBitmap3());
            imageFile3 = new ParseFile(image);
            foto3.put("foto", imageFile3);
            foto3.saveInBackground();
            relation.add(foto3);
        }
        if (getView().getBitmap4() != null) {
            DebugLogger.logError("--- Starting Uploading photo 4----");
            foto4 = ParseObject.create("Fotos");
            byte[] image = getBytesFromBitmap(getView().getBitmap4());
            imageFile4 = new ParseFile(image);
            foto4.put("foto", imageFile4);
            foto4.saveInBackground();
            relation.add(foto4);
        }

        // Final copies let the anonymous Runnable below capture these values.
        final ParseObject finalFoto1 = foto1;
        final ParseObject finalFoto2 = foto2;
        final ParseObject finalFoto3 = foto3;
        final ParseObject finalFoto4 = foto4;
        final ParseFile finalFoto1File = imageFile1;
        final ParseFile finalFoto2File = imageFile2;
        final ParseFile finalFoto3File = imageFile3;
        final ParseFile finalFoto4File = imageFile4;

        // Saves run in order: each file before the object that holds it, then the incidencia last,
        // after the photos its relation points to. A ParseException stops the remaining saves and
        // is only logged.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (finalFoto1 != null) {
                        finalFoto1File.save();
                        finalFoto1.save();
                    }
                    if (finalFoto2 != null) {
                        finalFoto2File.save();
                        finalFoto2.save();
                    }
                    if (finalFoto3 != null) {
                        finalFoto3File.save();
                        finalFoto3.save();
                    }
                    if (finalFoto4 != null) {
                        finalFoto4File.save();
                        finalFoto4.save();
                    }
                    incidencia.save();
                } catch (ParseException e) {
                    DebugLogger.logError("ERROR - incidencia parse: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * PNG is lossless, so Android ignores the quality value 30; the output depends only on the
     * bitmap.
     */
    private byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
        return stream.toByteArray();

    }


    /**
     * Envía la incidencia por email con las fotos adjuntas y, si el envío
     * tiene éxito, la sube a Parse
     *
     * @param nombreComunidad
     * @param cuerpoMensaje
     * @param configId
     * @param emails
     * @param dialog
     * @throws JSONException
     */
    private void sendSendgridEmail(final String nombreComunidad, final String cuerpoMensaje,
                                   final String configId,
                                   final String[] emails,
                                   final ProgressDialog dialog) throws JSONException {

        DebugLogger.logError("---- Starting sendgrid mail ----");
        // The endpoint URL comes from the sendgrid_url string resource, read through the view's
        // context.
        final SendGrid sendgrid = new SendGrid("SENDGRID_USERNAME", "SENDGRID_PASSWORD");
        sendgrid.setUrl(getView().getContext().getString(R.string.sendgrid_url));
        final SendGrid.Email email = new SendGrid.Email();

        try {
            // The whole recipient array goes into the To list of one message.
            email.addTo(emails);
            email.setFrom("incidencias@mail.example");
            email.setSubject("Incidencias de la comunidad " + nombreComunidad);
            email.setHtml(cuerpoMensaje);

            // Each present bitmap is encoded again here and attached as foto1.png to foto4.png;
            // progress moves to 30, 35, 40 and 45 only for the slots that have one.
            if (getView().getBitmap1() != null) {
                byte[] bitmapdata = getBytesFromBitmap(getView().getBitmap1());
                InputStream imageStream = new ByteArrayInputStream(bitmapdata);
                email.addAttachment("foto1.png", imageStream);
                dialog.setProgress(30);
            }
            if (getView().getBitmap2() != null) {
                byte[] bitmapdata = getBytesFromBitmap(getView().getBitmap2());
                InputStream imageStream = new ByteArrayInputStream(bitmapdata);
                email.addAttachment("foto2.png", imageStream);
                dialog.setProgress(35);
            }

            if (getView().getBitmap3() != null) {
                byte[] bitmapdata = getBytesFromBitmap(getView().getBitmap3());
                InputStream imageStream = new ByteArrayInputStream(bitmapdata);
                email.addAttachment("foto3.png", imageStream);
                dialog.setProgress(40);
            }

            if (getView().getBitmap4() != null) {
                byte[] bitmapdata = getBytesFromBitmap(getView().getBitmap4());
                InputStream imageStream = new ByteArrayInputStream(bitmapdata);
                email.addAttachment("foto4.png", imageStream);
                dialog.setProgress(45);
            }
        } catch (IOException e) {
            DebugLogger.logError("ERROR - Fotoincidencia: " + e.getMessage());
            dialog.setMessage(e.getMessage()); // Displaying Message
        }

        // A single Message is filled and sent once, either on success or on failure.
        final Message msg = new Message();
        // The Handler is built on the calling thread, so handleMessage runs on that thread's
        // Looper, where the dialogs are shown.
        final Handler handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {

                // arg1 == 1 marks a successful send. Any other message carries the send error,
                // which the dialog shows.
                if (msg.arg1 == 1) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // The success alert uses the view's context, shows report_sent and is titled
                    // with the community name.
                    new AlertDialog.Builder(getView().getContext())
                            .setMessage(R.string.report_sent)
                            .setTitle(nombreComunidad)
                            .setPositiveButton(
                                    R.string.close,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                            // Closing the alert also finishes the view that hosts
                                            // the form.
                                            getView().finishView();
                                        }

                                    }
                            ).create().show();
                } else {
                    // On failure arg1 keeps its default of 0 and obj holds the SendGrid error
                    // text, which replaces the dialog message; the dialog stays open.
                    dialog.setMessage((String) msg.obj);
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });

        new Thread(new Runnable() {
            public void run() {

                try {
                    // send blocks until SendGrid answers. On success arg1 is set to 1, the message
                    // is posted, and only then does the Parse upload start, so a failed email
                    // never reaches Parse.
                    sendgrid.send(email);
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                    uploadIncidenciaToParse(nombreComunidad, configId, cuerpoMensaje);

                } catch (SendGridException e) {
                    DebugLogger.logError("ERROR - Fotoincidencia: " + e.getMessage());
                    msg.obj = e.getMessage(); // Displaying Message
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

}
