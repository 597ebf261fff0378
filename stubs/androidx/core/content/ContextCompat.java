/*
 * Stand-in for androidx.core's ContextCompat, which is not served here: only the member this
 * library calls, handing on to the framework's own permission check.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike androidx's ContextCompat, this passes a null permission straight on instead of
        // rejecting it.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
