/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package com.elvirio.eruiMall;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.elvirio.eruiMall.permission.C2D_MESSAGE";
    }
}
