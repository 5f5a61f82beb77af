// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
// Nobody is signed in, so there is no current profile.
package com.facebook;

import android.net.Uri;

public final class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getFirstName() {
        return null;
    }

    public String getMiddleName() {
        return null;
    }

    public String getLastName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
