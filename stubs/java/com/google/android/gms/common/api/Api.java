// Stand-in for the Play services library, which can't be had here: names an API a client may add.
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api(String name) {
    }
}
