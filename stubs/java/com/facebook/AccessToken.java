// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
// Nobody is signed in, so there is no current token.
package com.facebook;

public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
