/*
 * Fetches the board messages of the configuration stored in DatabaseHelper through a
 * ParseDataProvider and hands them to the BoardMessagesView. The view calls onViewReady when it
 * attaches, which starts a request, and calls requestMessages again on pull to refresh. Both
 * answers check isViewAttached first, because the reply can come after the view has gone. A
 * pressed message opens its detail screen.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.dataprovider.DataProvider;
import com.jaltazo.tucomunidad.dataprovider.ParseDataProvider;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.logger.DebugLogger;

import java.util.List;

/**
 * Loads the stored community's messages each time the view attaches or is pulled.
 */
public class BoardMessagesPresenter extends BasePresenter<BoardMessagesView> {

    private final DataProvider dataProvider = new ParseDataProvider();

    @Override
    public void onViewReady(BoardMessagesView view) {
        super.onViewReady(view);
        requestMessages();
    }

    public void requestMessages() {
        // The configuration's objectId selects whose messages the provider returns.
        String configurationId = DatabaseHelper.getInstance().getConfiguration().getObjectId();
        dataProvider.getBoardMessages(configurationId, new Callback<List<BoardMessage>>() {
            @Override
            public void onSuccess(List<BoardMessage> messages) {
                if (isViewAttached()) {
                    getView().renderMessages(messages);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the refresh spinner is stopped, a toast is shown and the error
                // message is logged, and all three happen only while a view is attached.
                if (isViewAttached()) {
                    getView().setRefreshing(false);
                    getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                    DebugLogger.logError(error.getMessage());
                }
            }
        });
    }

    /**
     * Starts the detail activity with the message in its intent; nothing happens without a view.
     */
    public void onMessagePressed(BoardMessage message) {
        if (isViewAttached()) {
            getView().getContext().startActivity(BoardMessageDetailActivity.getCallingIntent(getView().getContext(), message));
        }
    }
}
