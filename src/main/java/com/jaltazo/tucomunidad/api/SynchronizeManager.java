package com.jaltazo.tucomunidad.api;

import com.jaltazo.tucomunidad.common.Callback;

/**
 * Copies the community's data from the server into the local store.
 */
public interface SynchronizeManager {

    interface SynchronizeManagerStatusListener {
        void onSynchronizationComplete();

        void onSynchronizationFailed(Throwable error);
    }

    /**
     * Replaces the local data with the community whose public code is communityCode.
     */
    void startFullSynchronization(String appId, String communityCode, SynchronizeManagerStatusListener listener);

    /**
     * Replaces the local data with the application's initial community.
     */
    void startFullSynchronization(String appId, SynchronizeManagerStatusListener listener);

    /**
     * Applies the updates published since the last synchronization.
     */
    void startUpdatesSynchronization(SynchronizeManagerStatusListener listener);

    /**
     * Completes when the server offers a version other than the installed one.
     */
    void checkLastVersion(String appId, SynchronizeManagerStatusListener listener);

    void deletePersistentDataFromDevice(Callback<Void> callback);
}
