/*
 * Stand-in for the Material Drawer library's DrawerFrameLayout, which no Maven registry serves:
 * a DrawerLayout (ActionBarDrawerToggle takes one) whose content is the child its layout gives,
 * with a drawer panel on the start side: the profile header, then the items and dividers in the
 * order they are added. Items and dividers each take a position.
 */
package com.heinrichreimersoftware.materialdrawer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heinrichreimersoftware.materialdrawer.structure.DrawerItem;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerProfile;

public class DrawerFrameLayout extends DrawerLayout {

    private static final int SELECTED_COLOR = Color.rgb(0xBB, 0xDE, 0xFB);

    private final LinearLayout panel;
    private final LinearLayout header;
    private DrawerItem.OnItemClickListener onItemClickListener;
    private int itemCount;

    public DrawerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        panel.addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's own child, which stays the content.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = GravityCompat.START;
        addView(panel, params);
    }

    public void setProfile(DrawerProfile profile) {
        header.removeAllViews();
        header.setPadding(dp(16), dp(16), dp(16), dp(16));
        header.setBackground(profile.getBackground());
        ImageView avatar = new ImageView(getContext());
        avatar.setImageDrawable(profile.getAvatar());
        header.addView(avatar, new LinearLayout.LayoutParams(dp(64), dp(64)));
        header.addView(text(profile.getName(), Color.WHITE));
        header.addView(text(profile.getDescription(), Color.WHITE));
    }

    public void addItem(final DrawerItem item) {
        final int id = itemCount++;
        final int position = panel.getChildCount() - 1;
        TextView view = text(item.getTextPrimary(), Color.BLACK);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        view.setCompoundDrawablePadding(dp(16));
        if (item.getImage() != null) {
            item.getImage().setBounds(0, 0, dp(24), dp(24));
            view.setCompoundDrawables(item.getImage(), null, null, null);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(item, id, position);
                }
            }
        });
        panel.addView(view);
    }

    public void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.LTGRAY);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnItemClickListener(DrawerItem.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Highlights the item at position and no other.
     */
    public void selectItem(int position) {
        for (int i = 1; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof TextView) {
                child.setSelected(i - 1 == position);
                child.setBackgroundColor(i - 1 == position ? SELECTED_COLOR : Color.TRANSPARENT);
            }
        }
    }

    public void closeDrawer() {
        closeDrawer(GravityCompat.START);
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
