/*
 * Feeds a RecyclerView with board messages. add appends to the list that getItemCount and
 * onBindViewHolder read, and each bind stores the message in its row's tag. The adapter itself is
 * the click listener set on every inflated row, so onClick turns a tap into the stored message and
 * hands it to the OnItemClickListener when one has been set.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows with the message's title, subtitle and first photo, in the article row layout. The pressed
 * message is read back from the row's tag.
 */
public class BoardMessagesAdapter extends RecyclerView.Adapter<BoardMessagesAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Callback for a tapped row; message is the object bound into that row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, BoardMessage message);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_view)
        ImageView imageView;
        @InjectView(R.id.header_text_view)
        TextView headerTextView;
        @InjectView(R.id.subtitle_text_view)
        TextView subtitleTextView;

        /**
         * Root of the row, kept so each bind can tag it; it is the view onClick receives as v.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.inject(this, itemView);
        }
    }

    private List<BoardMessage> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Appends in the given order; a null list makes addAll throw a NullPointerException.
     */
    public void add(List<BoardMessage> collectionToAdd) {
        messages.addAll(collectionToAdd);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_article, parent, false);
        // One listener, this adapter, serves every row, so the tapped message has to come from the
        // row's tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BoardMessage message = messages.get(position);
        holder.headerTextView.setText(message.getTitle());
        holder.subtitleTextView.setText(message.getSubTitle());
        // Only the first image is loaded; with a null or empty list the loader is not called at
        // all.
        if (message.getImages() != null && !message.getImages().isEmpty()) {
            ImageLoader.load(holder.imageView.getContext(), message.getImages().get(0), holder.imageView);
        }
        // The tag is what onClick reads back, so it is set on every bind and replaces the tag of a
        // recycled row.
        holder.view.setTag(message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (BoardMessage) v.getTag());
        }
    }
}
