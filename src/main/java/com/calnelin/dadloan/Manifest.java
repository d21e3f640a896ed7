/*
 * Exposes one custom permission name as a constant for permission checks.
 */
package com.calnelin.dadloan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.qhsd.yqbd.permission.JPUSH_MESSAGE";
    }
}
