/*
 * Supplies a ViewPager with one centre-cropped ImageView per URL, made when the pager asks for a
 * page and removed when it drops it. Each page's view is also its key, so isViewFromObject is a
 * plain identity check.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.List;

/**
 * One page per image URL. A ficha without images has a null list, which gives no pages.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> images;

    public GalleryPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // For example, three URLs give three pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view joins the container before ImageLoader is asked to fill it with the URL at this
        // position.
        container.addView(imageView);
        ImageLoader.load(context, images.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
