/*
 * Callbacks for refreshing an inbox count or setting it directly.
 */
package com.jalranor.unleash.UI.Communicator;

public interface InboxUpdater {
    public void updateCount();
    public void setCount(int count);
}
