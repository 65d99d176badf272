/*
 * Drives the login screen's logic on behalf of LoginView. On attach it decides whether stored data
 * lets the user go straight to the main menu, and on button presses it runs a full synchronization
 * through SynchronizeManager. A successful sync subscribes the device to push channels read from
 * the DatabaseHelper configuration, may remember the community code, and opens MainMenuActivity; a
 * failure restores the form and shows a toast. The preferences file "my_communities_prefs" holds
 * both the comma-separated list of codes and the synchronizedFiles flag that controls the
 * shortcut.
 */
package com.jaltazo.tucomunidad.module_login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.api.SynchronizeManager;
import com.jaltazo.tucomunidad.api.SynchronizerManagerImpl;
import com.jaltazo.tucomunidad.common.BasePresenter;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.logger.DebugLogger;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;

import java.util.Arrays;

/**
 * Presenter to handle each interaction with LoginView
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Used by initSyncProcess and onYourAdminButtonPressed; checkFiles creates its own local
     * instance instead.
     */
    SynchronizeManager synchronizeManager = new SynchronizerManagerImpl();


    @Override
    public void onViewReady(LoginView loginView) {
        super.onViewReady(loginView);

        DatabaseHelper db = DatabaseHelper.getInstance();
        // A null last update means no synchronization has stored data yet, so the form stays on
        // screen.
        if(db.getLastUpdate()!= null){
            Log.i("AndroidInfo", "getLastUpdate");
                checkFiles();
        }
    }

    /**
     * Three outcomes: with no stored version nothing happens; with a version and the flag unset it
     * wipes device data, sets the flag and relaunches login on a cleared task; with a version and
     * the flag set it goes straight to the main menu.
     */
    private void checkFiles() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        String lastVersion = db.getLastVersion();
        final SharedPreferences sharedPref = getView().getContext().getSharedPreferences("my_communities_prefs", Context.MODE_PRIVATE);
        boolean synchronizedFiles = sharedPref.getBoolean("synchronizedFiles", false);
        if (lastVersion != null) {
            if(!synchronizedFiles){
                SynchronizeManager synchronizeManager = new SynchronizerManagerImpl();
                synchronizeManager.deletePersistentDataFromDevice(new Callback(){
                    @Override
                    public void onSuccess(Object object) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("synchronizedFiles", true);
                        // commit writes synchronously, so the flag is stored before the restarted
                        // login screen reads it.
                        editor.commit();

                        /* Restart the login screen */
                        Intent intent = LoginActivity.getCallingIntentClearStack(getView().getContext(), false);
                        getView().getContext().startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                        DebugLogger.logError(throwable.getMessage());
                    }
                });
            }else{
                initUpdatingProcess();
            }

        }
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
    }

    public void onLoginButtonPressed(String communityCode) {
        // Null or empty codes never reach synchronization; a whitespace-only code does pass, since
        // only emptiness is checked.
        if (communityCode!=null && !communityCode.isEmpty()) {
            initSyncProcess(communityCode);
        } else {
            getView().setLoginEditTextError();
        }
    }

    /**
     * Reached only when stored data is already marked synchronized, so it opens the menu without
     * syncing again.
     */
    private void initUpdatingProcess() {
        openMainMenu();
        Log.i("AndroidInfo", "initUpdatingProcess");
    }


    /**
     * Start synchronization, if manage to get data, then welcome to user, or notify failure
     * @param communityCode
     */
    private void initSyncProcess(final String communityCode) {
        // The form stays hidden until one of the listener callbacks below brings it back or leaves
        // the screen.
        getView().showLoadingView();
        synchronizeManager.startFullSynchronization("YOUR_APP_ID", communityCode, new SynchronizeManager.SynchronizeManagerStatusListener() {
            // If the view detached while syncing, all work is skipped, because every step below
            // goes through getView().
            @Override public void onSynchronizationComplete() { if (isViewAttached()) {
                DatabaseHelper db = DatabaseHelper.getInstance();

                /*
                   subscribe to personal channel to dev notifications
                */
                getView().subscribePushToCommunityId(db.getConfiguration().getObjectId());


                /*
                   subscribe to province channel local to dev notifications
                */
                getView().subscribePushToLocalidad(db.getConfiguration().getLocalidad());

                /*
                   subscribe to statistics channel
                */
                getView().subscribeToEstadisticas(db.getConfiguration().getObjectId(), "YOUR_APP_ID");

                /* save community to my communities list */
                saveCommunityNameToMyCommunities(communityCode);

                /* enter to main menu */
                openMainMenu();
                }
            }

            // Failure puts the form back so the user can retry, and logs the error message.
            @Override public void onSynchronizationFailed(Throwable error) { if (isViewAttached()) {
                    getView().showDataFormView();
                    getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                    DebugLogger.logError(error.getMessage());
                }
            }
        });
    }



    /**
     * Finishing the hosting activity after starting the menu removes the login screen from the
     * back stack.
     */
    private void openMainMenu() {
        Intent intent = MainMenuActivity.getCallingIntent(getView().getContext());
        getView().getContext().startActivity(intent);
        getView().finish();
    }

    /**
     * Same flow as initSyncProcess but with no community code: success subscribes to the two push
     * channels and opens the menu, without the statistics record or saving to my communities.
     */
    public void onYourAdminButtonPressed() {
        getView().showLoadingView();
        synchronizeManager.startFullSynchronization("YOUR_APP_ID", new SynchronizeManager.SynchronizeManagerStatusListener() {
                    @Override public void onSynchronizationComplete() { if (isViewAttached()) {
                        DatabaseHelper db = DatabaseHelper.getInstance();
                            // Logs the configuration values that name the channels below.
                            DebugLogger.logError(db.getConfiguration().getObjectId()+ "<-onSynchronizationComplete - id");
                            DebugLogger.logError(db.getConfiguration().getLocalidad()+ "<- onSynchronizationComplete - getLocalidad");
                            /* subscribe to personal channel to dev notifications */
                            getView().subscribePushToCommunityId(db.getConfiguration().getObjectId());
                            /* subscribe to province channel local to dev notifications */
                            getView().subscribePushToLocalidad(db.getConfiguration().getLocalidad());
                            /* enter to main menu */
                            openMainMenu();
                        }
                    }

                    // Handled the same way as the failure path in initSyncProcess.
                    @Override public void onSynchronizationFailed(Throwable error) { if (isViewAttached()) {
                        getView().showDataFormView();
                        getView().showToast(getView().getContext().getString(R.string.error_loading_data));
                        DebugLogger.logError(error.getMessage());
                    }
                    }
                });
    }



    /**
     * Show a dialog listing the communities the user has logged into before
     */
    public void onMyCommunitiesButtonPressed() {
        String[] communities = getMyCommunities();
        // A null list means no community was ever saved, so no dialog appears.
        if (communities != null) getView().renderMyCommunities(communities);
    }

    /**
     * Add the community to the comma separated list of my communities, if not already there
     */
    public void saveCommunityNameToMyCommunities(String newCommunity) {
        SharedPreferences sharedPref = getView().getContext().getSharedPreferences("my_communities_prefs", Context.MODE_PRIVATE);
        String myCommunities = sharedPref.getString("my_communities", "");
        // Example: stored "A,B" with new "B" stays unchanged, while new "C" gives "A,B,C". An
        // empty stored value splits into one empty entry, so the first code is written alone with
        // no leading comma.
        if (!Arrays.asList(myCommunities.split(",")).contains(newCommunity)) {
            if (myCommunities.equals("")) {
                myCommunities = newCommunity;
            } else {
                myCommunities = myCommunities + "," + newCommunity;
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("my_communities", myCommunities);
            // Setting the flag here lets checkFiles later skip the wipe-and-relaunch step and open
            // the menu directly.
            editor.putBoolean("synchronizedFiles", true);
            editor.commit();
        }
    }

    public String[] getMyCommunities(){
        SharedPreferences sharedPref = getView().getContext().getSharedPreferences("my_communities_prefs", Context.MODE_PRIVATE);
        // A null default, unlike the empty default in the save method, tells callers that nothing
        // is stored.
        String myCommunities = sharedPref.getString("my_communities", null);
        return myCommunities != null ? myCommunities.split(",") : null;
    }

}
