/*
 * RecyclerView adapter for supplier categories. It holds its own list, inflates one row layout per
 * holder, binds title and image for each position, and tags each row view with its category. The
 * adapter itself is the click listener on every row; on a tap it reads the tag back and passes the
 * category to the registered OnItemClickListener.
 */
package com.jaltazo.tucomunidad.module_supplier_categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.SupplierCategory;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SuppliersCategoryAdapter extends RecyclerView.Adapter<SuppliersCategoryAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SupplierCategory supplierCategory);
    }

    /**
     * Holds the row root, which carries the click listener and the category tag, plus the two
     * injected children.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        @InjectView(R.id.title_text_view)
        TextView headerTextView;

        @InjectView(R.id.icon_image_view)
        ImageView iconImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Owned by the adapter: addSupplierCategories copies elements in, and getSupplierCategories
     * returns this same live list.
     */
    private List<SupplierCategory> supplierCategoryCollection;

    public SuppliersCategoryAdapter() {
        supplierCategoryCollection = new ArrayList<SupplierCategory>();
    }

    /**
     * Appends rather than replaces, and a null argument throws from addAll. No change notification
     * is sent to the RecyclerView.
     */
    public void addSupplierCategories(List<SupplierCategory> collectionToAdd) {
        supplierCategoryCollection.addAll(collectionToAdd);
    }

    public void clearSupplierCategories() {
        supplierCategoryCollection.clear();
    }

    public List<SupplierCategory> getSupplierCategories() {
        return this.supplierCategoryCollection;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A single row type, so every holder can be reused for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_supplier_category, parent, false);
        // One listener object, the adapter, serves all rows; the tapped row is identified later
        // through its tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SupplierCategory supplierCategory = supplierCategoryCollection.get(position);
        // A null entry leaves the recycled row's previous title and image in place, while the tag
        // below is still set to null.
        if (supplierCategory != null) {
            holder.headerTextView.setText(supplierCategory.getTitle());
            ImageLoader.load(holder.iconImageView.getContext(), supplierCategory.getImageUrl(), holder.iconImageView);
        }
        // The tag is updated on every bind, so a recycled row reports its current category when
        // tapped.
        holder.view.setTag(supplierCategory);
    }

    @Override
    public int getItemCount() {
        return supplierCategoryCollection.size();
    }

    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (SupplierCategory) v.getTag());
        }
    }
}
