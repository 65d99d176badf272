/*
 * Incident report form for a ficha: the user types a name, a phone number and a text, and can
 * attach up to four photos, each taken with the camera or picked from the gallery. Clicks on the
 * four photo slots and on the send button are passed to a FichaIncidenciaPresenter.
 * openTakePictureChooser lets the user choose camera or gallery for one slot and starts the
 * request on the host activity, with a request code that encodes both source and slot. The host
 * must forward its activity results to onActivityResult, which fills the matching image view and
 * URI field. The getters expose the typed text, the attached images and URIs, and the ficha's
 * incident addresses.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.SharingUtils;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;

public class FichaIncidenciaView extends BaseCustomView {

    @InjectView(R.id.name_text_view)
    TextView nameTextView;
    @InjectView(R.id.phone_text_view)
    TextView phoneTextView;
    @InjectView(R.id.body_text_view)
    TextView bodyTextView;
    @InjectView(R.id.attach_photo_1)
    ImageView attachImageView1;
    @InjectView(R.id.attach_photo_2)
    ImageView attachImageView2;
    @InjectView(R.id.attach_photo_3)
    ImageView attachImageView3;
    @InjectView(R.id.attach_photo_4)
    ImageView attachImageView4;

    /**
     * These are base request codes, and the slot index 1 to 4 is added to them. Camera results
     * arrive as 1001 to 1004 and gallery results as 2001 to 2004, and onActivityResult tells them
     * apart by range.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1000;
    private static final int REQUEST_LOAD_IMAGE = 2000;
    /**
     * Content URI of the picture attached to each slot. It stays null until a result fills that
     * slot, and a newer result for the same slot overwrites it.
     */
    private Uri uri1, uri2, uri3, uri4;

    private final Activity activity;
    private final Ficha ficha;
    private final FichaIncidenciaPresenter presenter;


    /**
     * The layout is set and the views are injected before the presenter is created. The widget
     * fields are therefore already bound when the presenter first receives this view.
     */
    public FichaIncidenciaView(final Activity activity, final Ficha ficha) {
        super(activity);
        this.activity = activity;
        this.ficha = ficha;
        setContentView(R.layout.ficha_incidencia);
        ButterKnife.inject(this);
        presenter = new FichaIncidenciaPresenter();
        presenter.onViewReady(this);
    }

    @OnClick(R.id.attach_photo_1)
    public void attachPhoto1Pressed() {
        presenter.attachPhoto1Pressed();
    }

    @OnClick(R.id.attach_photo_2)
    public void attachPhoto2Pressed() {
        presenter.attachPhoto2Pressed();
    }

    @OnClick(R.id.attach_photo_3)
    public void attachPhoto3Pressed() {
        presenter.attachPhoto3Pressed();
    }

    @OnClick(R.id.attach_photo_4)
    public void attachPhoto4Pressed() {
        presenter.attachPhoto4Pressed();
    }

    @OnClick(R.id.sendButton)
    public void sendButtonPressed() {
        presenter.sendButtonPressed(getContext());
    }


    /**
     * pictureIndex is expected to be 1 to 4 and travels inside the request code, so the result
     * lands in the same slot. Item 0 of the dialog is the camera; any other item is the gallery.
     */
    public void openTakePictureChooser(final int pictureIndex) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        CharSequence[] items = {activity.getString(R.string.camera), activity.getString(R.string.gallery)};
        adb.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dispatchTakePictureIntent(pictureIndex);
                } else {
                    dispatchGetPictureFromGalleryIntent(pictureIndex);
                }

            }
        });
        adb.show();
    }


    /**
     * Requests are started with activity.startActivityForResult, so results reach this method only
     * if the host activity forwards them. Results other than RESULT_OK are ignored. Example: a
     * gallery pick for slot 3 returns request code 2003, which falls in 2001 to 2004 and sets
     * attachImageView3 and uri3.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) { // TODO: Extract methods

        if (resultCode == Activity.RESULT_OK) {

            // Camera result: the bitmap is read from the intent's "data" extra, the small image
            // that the standard capture action returns when no output file is given. The URI is
            // whatever getData reports.
            if (requestCode > REQUEST_IMAGE_CAPTURE && requestCode < REQUEST_IMAGE_CAPTURE + 5) {
                Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                if (requestCode == REQUEST_IMAGE_CAPTURE + 1) {
                    attachImageView1.setImageBitmap(imageBitmap);
                    uri1 = data.getData();
                } else if (requestCode == REQUEST_IMAGE_CAPTURE + 2) {
                    attachImageView2.setImageBitmap(imageBitmap);
                    uri2 = data.getData();
                } else if (requestCode == REQUEST_IMAGE_CAPTURE + 3) {
                    attachImageView3.setImageBitmap(imageBitmap);
                    uri3 = data.getData();
                } else if (requestCode == REQUEST_IMAGE_CAPTURE + 4) {
                    attachImageView4.setImageBitmap(imageBitmap);
                    uri4 = data.getData();
                }


            } else if (requestCode > REQUEST_LOAD_IMAGE && requestCode < REQUEST_LOAD_IMAGE + 5) {

                // Gallery result: the content URI is resolved to a file path through the
                // MediaStore DATA column, and the image is decoded from that path.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;

                /* Resize bitmap to at most 500x500 */
                try {
                    cursor = activity.getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);

                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    Bitmap resizedBitmap = SharingUtils.getResizedBitmap(bitmap, 500, 500);

                    if (requestCode == REQUEST_LOAD_IMAGE + 1) {
                        attachImageView1.setImageBitmap(resizedBitmap);
                        uri1 = selectedImage;
                    } else if (requestCode == REQUEST_LOAD_IMAGE + 2) {
                        attachImageView2.setImageBitmap(resizedBitmap);
                        uri2 = selectedImage;
                    } else if (requestCode == REQUEST_LOAD_IMAGE + 3) {
                        attachImageView3.setImageBitmap(resizedBitmap);
                        uri3 = selectedImage;
                    } else if (requestCode == REQUEST_LOAD_IMAGE + 4) {
                        attachImageView4.setImageBitmap(resizedBitmap);
                        uri4 = selectedImage;
                    }
                } catch (Exception e) {
                    showToast("Ha ocurrido un error, vuelve a intentarlo." + e.getMessage());
                } finally {
                    // The cursor is closed here whether the lookup succeeded or threw. It is still
                    // null if the query itself threw.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }


    private void dispatchTakePictureIntent(int imageIndex) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera starts only if some app can handle the capture intent. Otherwise the tap does
        // nothing and no result comes back.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE + imageIndex);
        }
    }

    private void dispatchGetPictureFromGalleryIntent(int pictureIndex) {
        // Unlike the camera path, the pick is started without first checking that an app can
        // handle it.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_LOAD_IMAGE + pictureIndex);
    }


    public void showErrorAllFieldsRequired() {
        showToast(getContext().getString(R.string.error_all_fields_required));
    }

    public Uri getUri1() {
        return uri1;
    }

    public Uri getUri2() {
        return uri2;
    }

    public Uri getUri3() {
        return uri3;
    }

    public Uri getUri4() {
        return uri4;
    }

    /**
     * Returns the bitmap currently shown in slot 1, or null when the view has no drawable. The
     * cast holds for images set with setImageBitmap, which wraps them in a BitmapDrawable. The
     * other three getters work the same way.
     */
    public Bitmap getBitmap1() {
        return attachImageView1.getDrawable() != null ? ((BitmapDrawable) attachImageView1.getDrawable()).getBitmap() : null;
    }

    public Bitmap getBitmap2() {
        return attachImageView2.getDrawable() != null ? ((BitmapDrawable) attachImageView2.getDrawable()).getBitmap() : null;
    }

    public Bitmap getBitmap3() {
        return attachImageView3.getDrawable() != null ? ((BitmapDrawable) attachImageView3.getDrawable()).getBitmap() : null;
    }

    public Bitmap getBitmap4() {
        return attachImageView4.getDrawable() != null ? ((BitmapDrawable) attachImageView4.getDrawable()).getBitmap() : null;
    }

    /**
     * Splits the ficha's address list on commas without trimming. For example, "x, y" gives "x"
     * and " y", with a leading space.
     */
    public String[] getEmailIncidenciasFicha() {
        return ficha.getIncidenciaMailAddress().split(",");
    }

    /**
     * Finishes the host activity, which closes the whole screen and not just this view.
     */
    public void finishView() {
        this.activity.finish();
    }

    /**
     * The text getters return the current field contents as typed, which may be empty.
     */
    public String getName() {
        return nameTextView.getText().toString();
    }

    public String getPhone() {
        return phoneTextView.getText().toString();
    }

    public String getBody() {
        return bodyTextView.getText().toString();
    }
}
