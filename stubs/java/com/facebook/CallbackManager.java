// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
// No login activity is ever started, so no result is ever this manager's to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
