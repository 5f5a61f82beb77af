/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.galbetor.Pracdemia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galbetor.Pracdemia.permission.C2D_MESSAGE";
    }
}
