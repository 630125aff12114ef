/*
 * Holds one permission-name string constant, C2D_MESSAGE, for this package.
 */
package com.example.ali.betacentral;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.betacentral.permission.C2D_MESSAGE";
    }
}
