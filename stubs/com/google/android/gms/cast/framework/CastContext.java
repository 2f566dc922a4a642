// Stand-in for Google Cast's CastContext (play-services-cast-framework is not served): there is no Cast
// service on the JVM, so getting it fails as on a device without one.
package com.google.android.gms.cast.framework;

public class CastContext {
    public static CastContext getSharedInstance() {
        // Google's no-argument getSharedInstance returns null before the context is set up; here
        // it always throws.
        throw new IllegalStateException("No Cast service");
    }
}
