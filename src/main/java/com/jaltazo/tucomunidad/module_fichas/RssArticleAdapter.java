/*
 * Feeds a RecyclerView with RSS items, one row per item showing an image, a title and a
 * description. Every row is inflated from the same layout with the adapter itself as click
 * listener; each bind writes the item into the views and tags the row with it, and onClick reads
 * that tag back to hand the item to the registered listener. The list changes only through add,
 * clear or the list returned by getArticles, and none of these notifies the RecyclerView, so it
 * sees a change only once a notify method is called.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.image.ImageLoader;
import com.jaltazo.tucomunidad.rssparser.RssItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RssArticleAdapter extends RecyclerView.Adapter<RssArticleAdapter.ViewHolder> implements View.OnClickListener {
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_view)
        ImageView imageView;
        @InjectView(R.id.header_text_view)
        TextView headerTextView;
        @InjectView(R.id.subtitle_text_view)
        TextView subtitleTextView;

        /**
         * Row root, kept so each bind can tag it with its item for onClick.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.inject(this, itemView);
        }


    }

    /**
     * Starts empty and is never replaced; getArticles returns this same list, so changes made
     * through it reach the adapter directly.
     */
    private List<RssItem> articles = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    public void add(List<RssItem> collectionToAdd) {
        articles.addAll(collectionToAdd);
    }

    public void clear() {
        articles.clear();
    }

    public List<RssItem> getArticles() {
        return articles;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row comes from row_article.
        return 0;
    }

    @Override
    public RssArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_article, parent, false);
        // One listener serves all rows; which item was clicked is known only from the tag set in
        // onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RssArticleAdapter.ViewHolder holder, final int position) {
        RssItem item = articles.get(position);
        // Null fields clear the view, so a recycled row shows nothing of the item it last showed.
        if (item.getImageUrl() != null) {
            ImageLoader.load(holder.imageView.getContext(), item.getImageUrl(), holder.imageView);
        } else {
            // Cancelling first stops an image load still pending for this recycled row from
            // landing after the drawable is cleared.
            Picasso.with(holder.imageView.getContext()).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        if (item.getTitle() != null) {
            holder.headerTextView.setText(item.getTitle());
        } else {
            holder.headerTextView.setText("");
        }
        if (item.getDescription() != null) {
            holder.subtitleTextView.setText(item.getDescription());
        } else {
            holder.subtitleTextView.setText("");
        }


        // Must be set on every bind, because a recycled row still carries the previous item's tag
        // and onClick casts it to RssItem.
        holder.view.setTag(item);



    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, ((RssItem)v.getTag()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RssItem article);
    }



}
