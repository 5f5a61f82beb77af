// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
