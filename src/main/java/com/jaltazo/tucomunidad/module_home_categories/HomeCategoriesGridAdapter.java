/*
 * Backs the home screen's RecyclerView grid with categories, and add appends to the list read by
 * getItemCount and onBindViewHolder. Each bind sets the tile's name and image, sets a background
 * parsed from the category's colour string when one is given, and stores the category in the
 * tile's tag. The adapter is the click listener of every tile, so onClick reads that category back
 * for the OnItemClickListener.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid tiles of the home categories: image, name and the category's colour. The pressed category
 * is read back from the tile's tag.
 */
public class HomeCategoriesGridAdapter extends RecyclerView.Adapter<HomeCategoriesGridAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        /**
         * category is the one bound to the tapped tile.
         */
        void onItemClick(View view, Category category);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_view)
        ImageView imageView;
        @InjectView(R.id.title_text_view)
        TextView titleTextView;

        /**
         * Tile root; it carries the tag and takes the category's colour.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    private List<Category> categories = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Appends in order; a null list makes addAll throw.
     */
    public void add(List<Category> collectionToAdd) {
        categories.addAll(collectionToAdd);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
        // This adapter is the single listener for all tiles.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.titleTextView.setText(category.getName());
        ImageLoader.load(holder.imageView.getContext(), category.getImageUrl(), holder.imageView);
        // Without a colour the tile keeps the background of its layout.
        if (category.getColor() != null && category.getColor().length() != 0) {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on a string it cannot parse; "#FF0000", for example, gives
            // opaque red.
            holder.view.setBackgroundColor(Color.parseColor(category.getColor()));
        }
        // onClick casts this tag back to Category.
        holder.view.setTag(category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Category) v.getTag());
        }
    }
}
