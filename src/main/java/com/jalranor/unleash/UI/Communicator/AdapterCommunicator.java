/*
 * Callback through which an adapter passes a row position to its activity.
 */
package com.jalranor.unleash.UI.Communicator;

public interface AdapterCommunicator {
    public void passDataToActivity(int position);
}
