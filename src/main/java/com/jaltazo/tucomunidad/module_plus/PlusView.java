/*
 * Custom view for the extra-options screen: it inflates its layout, binds its buttons through
 * ButterKnife and forwards each tap to its own PlusPresenter. Attaching to a window hands the view
 * to the presenter, and detaching releases it, so the presenter acts on taps only between those
 * two events. The presenter calls back into it to show one of two erase-confirmation dialogs,
 * whose positive button starts the erase with an admin flag, and to drop push subscriptions
 * through Parse.
 */
package com.jaltazo.tucomunidad.module_plus;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseException;
import com.parse.ParsePush;
import com.parse.SaveCallback;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.logger.DebugLogger;

/**
 * MVP - View
 */
public class PlusView extends BaseCustomView {

    @InjectView(R.id.your_admin)
    View yourAdminButton;

    @InjectView(R.id.select_community_button)
    View community_button;

    /**
     * One presenter per view instance; it lives as long as the view.
     */
    private final PlusPresenter presenter = new PlusPresenter();

    public PlusView(Context context) {
        super(context);
        this.setContentView(R.layout.plus_layout);
        // Must run after setContentView so the ids exist in the hierarchy; it fills
        // yourAdminButton and community_button.
        ButterKnife.inject(this);
        // Forces the admin button visible, whatever visibility the layout gives it.
        yourAdminButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From here on the presenter's isViewAttached checks pass; before this, taps are ignored.
        presenter.onViewReady(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDetachedView();
    }


    @OnClick(R.id.about_jaltazo_button)
    public void aboutJaltazoButtonPressed() {
        presenter.onAboutJaltazoPressed();
    }

    @OnClick(R.id.your_admin)
    public void yourAdminButton() {
        presenter.onYourAdminPressed();
    }

    @OnClick(R.id.select_community_button)
    public void selectCommunityButton() {
        presenter.selectCommunityPressed();
    }

    @OnClick(R.id.share_app_button)
    public void shareAppButton() {
        presenter.shareAppPressed();
    }

    /**
     * Only the positive button has a callback, so choosing no closes the dialog and nothing is
     * erased.
     */
    public void showDeleteConfirmationAlert() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext()).title(R.string.warninig)
                .content(R.string.all_data_will_be_erased)
                .positiveText(R.string.yes_delete)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {


                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // false: the login screen opens without the default-administrator option.
                        presenter.deleteAppAndGoLoginScreen(false);
                    }


                }).build();
        dialog.show();
    }
    /**
     * Same title, text and buttons as showDeleteConfirmationAlert; only the flag passed to the
     * presenter differs.
     */
    public void showDeleteAndStartAutoAdministratorConfirmationAlert() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext()).title(R.string.warninig)
                .content(R.string.all_data_will_be_erased)
                .positiveText(R.string.yes_delete)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {


                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        presenter.deleteAppAndGoLoginScreen(true);
                    }


                }).build();
        dialog.show();
    }

    /**
     * Removes the device from the Parse push channel comunidad_<id>. The outcome arrives later on
     * the SaveCallback and is only logged, with both success and failure going through logError.
     * Exceptions thrown while starting the call are caught here and logged, so they never reach
     * the presenter.
     */
    public void unsubscribePushToCommunityId(final String  codigoIdentificativoComunidad){

        try {
            ParsePush.unsubscribeInBackground("comunidad_" + codigoIdentificativoComunidad, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        // Success
                        DebugLogger.logError("subscribeInBackground to comunidad_" + codigoIdentificativoComunidad+ " OK");
                    } else {
                        // Failure
                        DebugLogger.logError("subscribeInBackground to comunidad_" + codigoIdentificativoComunidad+ " FAILED: [" + e.getMessage() + "]");
                    }
                }
            });
        } catch (Exception ex) {
            DebugLogger.logError(ex.getMessage());
        }

    }

    /**
     * Works like unsubscribePushToCommunityId for the channel localidad_<localidad>; a null
     * localidad yields the channel name localidad_null through string concatenation.
     */
    public void unsubscribePushToLocalidad(final String localidad) {

        try {
            ParsePush.unsubscribeInBackground("localidad_" + localidad, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        // Success
                        DebugLogger.logError("subscribeInBackground to localidad_" + localidad + " OK");
                    } else {
                        // Failure
                        DebugLogger.logError("subscribeInBackground to localidad_" + localidad + " FAILED: [" + e.getMessage() + "]");
                    }
                }
            });
        } catch (Exception ex) {
            DebugLogger.logError(ex.getMessage());
        }


    }

}
