// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
// A request is never sent; its callback is never called.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void executeAsync() {
    }
}
