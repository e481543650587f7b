/*
 * Stand-in for App Indexing's user action.
 */
package com.google.android.gms.appindexing;

public class Action {

    public static class Builder {

        /**
         * This stub keeps no argument, while App Indexing's builder stores them.
         */
        public Builder(String actionType) {
        }

        public Builder setObject(Thing thing) {
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
