/*
 * Stand-in for the Material Drawer library's DrawerItem, which no Maven registry serves: only the
 * members the app calls.
 */
package com.heinrichreimersoftware.materialdrawer.structure;

import android.graphics.drawable.Drawable;

public class DrawerItem {

    public interface OnItemClickListener {
        void onClick(DrawerItem item, int id, int position);
    }

    private String textPrimary;
    private Drawable image;

    public DrawerItem setTextPrimary(String textPrimary) {
        this.textPrimary = textPrimary;
        return this;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public DrawerItem setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public Drawable getImage() {
        return image;
    }
}
