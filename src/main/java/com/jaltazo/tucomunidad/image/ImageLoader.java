package com.jaltazo.tucomunidad.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    /**
     * Loads the image in the background into imageView. A null URL leaves the image as it is.
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (url != null) {
            Picasso.with(context).load(url).into(imageView);
        }
    }
}
