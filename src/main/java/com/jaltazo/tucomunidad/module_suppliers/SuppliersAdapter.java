/*
 * Backs a RecyclerView with suppliers, and addSuppliers appends to the list read by getItemCount
 * and onBindViewHolder. Each bind writes the name, passes the image URL to ImageLoader for the
 * icon and stores the supplier in the row's tag. The adapter listens to every row, so onClick
 * hands that supplier to the OnItemClickListener when one is set.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows with the supplier's name and image, in the row layout of the supplier categories. The
 * pressed supplier is read back from the row's tag.
 */
public class SuppliersAdapter extends RecyclerView.Adapter<SuppliersAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        /**
         * supplier is the one bound to the tapped row.
         */
        void onItemClick(View view, Supplier supplier);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title_text_view)
        TextView headerTextView;
        @InjectView(R.id.icon_image_view)
        ImageView iconImageView;

        /**
         * Row root, holding the tag that onClick reads.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    private List<Supplier> suppliers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Appends in order; addAll throws on a null list.
     */
    public void addSuppliers(List<Supplier> collectionToAdd) {
        suppliers.addAll(collectionToAdd);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_supplier_category, parent, false);
        // Every row gets this adapter as its click listener.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Supplier supplier = suppliers.get(position);
        holder.headerTextView.setText(supplier.getName());
        ImageLoader.load(holder.iconImageView.getContext(), supplier.getImageUrl(), holder.iconImageView);
        // Replaces any tag left on a recycled row, so onClick sees the supplier now shown.
        holder.view.setTag(supplier);
    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Supplier) v.getTag());
        }
    }
}
