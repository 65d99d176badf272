package com.jaltazo.tucomunidad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class SharingUtils {

    /**
     * Plain-text share of the app's name and its store link.
     */
    public static Intent getSharingIntentForThisApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text,
                context.getString(R.string.app_name), context.getString(R.string.store_url)));
        return intent;
    }

    /**
     * Scales the bitmap down, keeping its proportions, until it fits in maxWidth x maxHeight. A
     * bitmap that already fits is returned as is.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
