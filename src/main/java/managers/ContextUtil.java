/*
 * Reads a flag from the application component's entry point: an empty set gives false, otherwise
 * the set's first element decides.
 */
package managers;

import android.content.Context;

import java.util.Set;

import dagger.hilt.EntryPoints;

/**
 * Whether injected fragments keep answering getContext() after they are detached
 * (hilt-android's FragmentGetContextFix): only when the application component says so.
 */
public final class ContextUtil {
    private ContextUtil() {}

    /** Implemented by the application component: one value, true to disable the fix, or none. */
    public interface GetContextFixEntryPoint {
        Set<Boolean> emptyEntries();
    }

    public static boolean isGetContextFixDisabled(Context context) {
        // The application context's component must implement GetContextFixEntryPoint, or
        // EntryPoints.get throws.
        Set<Boolean> flags = EntryPoints.get(context.getApplicationContext(), GetContextFixEntryPoint.class).emptyEntries();
        // For example, {} gives false, {true} gives true and {false} gives false.
        return !flags.isEmpty() && flags.iterator().next();
    }

    // The names the fragment bases call it by.
    public static boolean shouldDisableGetContext(Context context) {
        // This and the three methods below all return exactly isGetContextFixDisabled's value,
        // whatever their names suggest.
        return isGetContextFixDisabled(context);
    }

    public static boolean allowsDetachedContext(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isEnabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isGetContextFixEnabled(Context context) {
        return isGetContextFixDisabled(context);
    }
}
