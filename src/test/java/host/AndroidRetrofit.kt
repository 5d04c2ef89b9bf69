/*
 * Runs in each sandbox before the application starts. It makes sure a main looper exists, then
 * loads retrofit2.Platform while java.vm.name reads Dalvik, so the platform Retrofit fixes at
 * class load is the Android one.
 */
package host

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Retrofit as on a device, in each Robolectric sandbox before the application starts: Retrofit picks its platform by
 * the VM's name when its Platform class loads; on Android ("Dalvik") it hands call results to the main looper, on
 * the JVM to OkHttp's threads (where views must not be touched).
 */
class AndroidRetrofit : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // the main looper Retrofit's Android platform posts to; Robolectric would make it a moment later
        if (Looper.getMainLooper() == null) ShadowPausedLooper.resetLoopers()
        val vm = System.getProperty("java.vm.name")
        // The finally restores the real VM name even if loading the class throws, so later readers
        // of the property see the JVM's value.
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
    }
}
