/*
 * Backs a RecyclerView whose entries mix Category and Ficha objects in one list, kept in the order
 * add was called. onBindViewHolder picks a row's content by the entry's type and stores the entry
 * in the row's tag. The adapter is the click listener of every row, so onClick reads the tag back
 * and passes the untyped entry to the OnItemClickListener, which must tell the two types apart.
 */
package com.jaltazo.tucomunidad.module_categories_list;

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
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for categories (name and image) and fichas (title and the icon of their type). The pressed
 * entry is read back from the row's tag.
 */
public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        /**
         * entry is the Category or Ficha bound into the tapped row.
         */
        void onItemClick(View view, Object entry);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title_text_view)
        TextView headerTextView;
        @InjectView(R.id.icon_image_view)
        ImageView iconImageView;

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Typed as Object because categories and fichas share one list.
     */
    private List<Object> entries = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Appends in order, so adding subcategories and then fichas puts every subcategory first; a
     * null list makes addAll throw.
     */
    public void add(List<?> collectionToAdd) {
        entries.addAll(collectionToAdd);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_supplier_category, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object entry = entries.get(position);
        // Any entry that is not a Category is cast to Ficha, so only these two types may be added.
        if (entry instanceof Category) {
            // Cleared first, so a recycled ficha row does not keep its icon.
            holder.iconImageView.setImageDrawable(null);
            holder.headerTextView.setText(((Category) entry).getName());
            ImageLoader.load(holder.iconImageView.getContext(), ((Category) entry).getImageUrl(), holder.iconImageView);
        } else {
            holder.headerTextView.setText(((Ficha) entry).getTitle());
            // The ficha's icon is a local drawable resource, so it is set directly rather than
            // loaded.
            holder.iconImageView.setImageResource(((Ficha) entry).getLocalImageRes());
        }
        // onClick reads this tag back as the pressed entry.
        holder.view.setTag(entry);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, v.getTag());
        }
    }
}
