/*
 * Handles the taps of the extra-options screen: it opens a web page, shares the app, asks the view
 * for an erase confirmation, and on confirmation drops push subscriptions, erases stored data and
 * restarts at the login screen. The tap handlers do nothing unless a view is attached.
 * deleteAppAndGoLoginScreen uses getView() without that check and is reached only from the view's
 * confirmation dialogs.
 */
package com.jaltazo.tucomunidad.module_plus;

import android.content.Context;
import android.content.Intent;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.SharingUtils;
import com.jaltazo.tucomunidad.api.SynchronizeManager;
import com.jaltazo.tucomunidad.api.SynchronizerManagerImpl;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.logger.DebugLogger;
import com.jaltazo.tucomunidad.module_login.LoginActivity;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

/**
 * MVP - Presenter
 */
public class PlusPresenter extends BasePresenter<PlusView> {

    /**
     * Created once per presenter; only deleteAppAndGoLoginScreen uses it, to erase the persisted
     * data.
     */
    SynchronizeManager synchronizeManager = new SynchronizerManagerImpl();

    public void onAboutJaltazoPressed() {
        if (isViewAttached()) {
            Context context = getView().getContext();
            context.startActivity(WebViewActivity.getCallingIntent(context, context.getString(R.string.jaltazo_web_url)));
        }
    }

    /**
     * The admin and community buttons lead to the same erase dialog. The two dialogs differ only
     * in the flag they later pass to deleteAppAndGoLoginScreen: true from this one, false from
     * selectCommunityPressed.
     */
    public void onYourAdminPressed() {
        if (isViewAttached()) {
            getView().showDeleteAndStartAutoAdministratorConfirmationAlert();
        }
    }

    public void selectCommunityPressed() {
        if (isViewAttached()) {
            getView().showDeleteConfirmationAlert();
        }
    }


    public void shareAppPressed() {
        if (isViewAttached()) {
            getView().getContext().startActivity(SharingUtils.getSharingIntentForThisApp(getView().getContext()));
        }
    }

    /**
     * Unsubscribes from the community channel (keyed by the configuration's object id) and from
     * the locality channel, then erases local data. On success the login screen opens with a
     * cleared back stack and carries the flag; on failure a toast is shown and the error logged.
     * The unsubscribes finish in the background, so the erase does not wait for them.
     */
    public void deleteAppAndGoLoginScreen(final boolean isDefaultAdministratorOptionSelected) {

        final DatabaseHelper db = DatabaseHelper.getInstance();
        getView().unsubscribePushToCommunityId(db.getConfiguration().getObjectId());
        try {
            // A failure here is logged and does not stop the data erase below.
            getView().unsubscribePushToLocalidad(db.getConfiguration().getLocalidad());
        } catch (Exception ex) {
            DebugLogger.logError("subscribeInBackground to localidad_" + db.getConfiguration().getLocalidad() + " FAILED: [" + ex.getMessage() + "]");
        }
        synchronizeManager.deletePersistentDataFromDevice(new Callback() {
            @Override
            public void onSuccess(Object result) {
                // The flag chosen in the dialog reaches the login screen: true when the admin
                // button started the flow.
                Intent intent = LoginActivity.getCallingIntentClearStack(getView().getContext(), isDefaultAdministratorOptionSelected);
                getView().getContext().startActivity(intent);
            }

            @Override
            public void onFailure(Throwable error) {
                getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                DebugLogger.logError(error.getMessage());
            }
        });


    }
}
