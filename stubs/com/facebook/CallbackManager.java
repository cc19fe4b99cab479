// A stand-in for the Facebook SDK's CallbackManager, written from this app's calls.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * Returns true when the result belonged to a Facebook sign-in.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        /**
         * The stand-in starts no Facebook screen, so no result is ever its own.
         */
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
