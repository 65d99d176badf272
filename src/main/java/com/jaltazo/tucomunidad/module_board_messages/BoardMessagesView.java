/*
 * Shows the community's board messages in its base class's list and ties the presenter to its own
 * lifetime. Attaching to the window registers the view and triggers a load, and detaching
 * unregisters it. Each batch of messages gets a new adapter, so a refresh replaces the rows
 * instead of adding to them.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import android.content.Context;
import android.view.View;

import com.jaltazo.tucomunidad.common.BaseListLoadingView;
import com.jaltazo.tucomunidad.entities.BoardMessage;

import java.util.List;

/**
 * MVP - View: the community's board messages.
 */
public class BoardMessagesView extends BaseListLoadingView {

    /**
     * One presenter per view, created with it.
     */
    private final BoardMessagesPresenter presenter = new BoardMessagesPresenter();

    public BoardMessagesView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the first request through onViewReady.
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedView();
    }

    /**
     * Pull to refresh asks the server again.
     */
    @Override
    protected void onSwipeRefreshTriggered() {
        presenter.requestMessages();
    }

    public void renderMessages(List<BoardMessage> messages) {
        // A fresh adapter per call replaces the old rows; its listener routes taps back to the
        // presenter.
        BoardMessagesAdapter adapter = new BoardMessagesAdapter();
        adapter.add(messages);
        renderAdapter(adapter);
        adapter.setOnItemClickListener(new BoardMessagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BoardMessage message) {
                presenter.onMessagePressed(message);
            }
        });
    }
}
