/*
 * Attaches one throwable as suppressed to another. It calls Throwable.addSuppressed directly
 * unless an Android SDK level below 19 is found; in that case the inherited implementation handles
 * it. The level is read reflectively once, when the nested holder class first initializes, and is
 * cached in a static field shared by all instances.
 */
package app.exceptions;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingExceptionStrategy extends kotlin.internal.PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (this.isSdkAtLeast(19))
            cause.addSuppressed(exception);
        else
            super.addSuppressed(cause, exception);
    }

    private final boolean isSdkAtLeast(int api) {
        Integer sdkInt = SdkVersion.SDK_INT;
        // Null, as off Android or after a failed lookup, counts as new enough; level 18 checked
        // against 19 returns false, so the inherited path runs.
        return sdkInt == null || sdkInt >= api;
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    private static final class SdkVersion {

        public static final SuppressingExceptionStrategy.SdkVersion INSTANCE;
        public static final Integer SDK_INT;

        static {
            SdkVersion instance = new SdkVersion();
            INSTANCE = instance;
            Object value;
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                value = buildVersion.getField("SDK_INT").get((Object) null);
            } catch (Throwable e) {
                // Catching Throwable keeps a failed lookup from failing class initialization.
                value = null;
            }

            Integer sdkInt;
            unwrap: {
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                    break unwrap;
                }

                sdkInt = null;
            }

            if (sdkInt != null && sdkInt > 0)
                value = sdkInt;
            else
                value = null;

            SDK_INT = (Integer) value;
        }
    }
}
