package kr.veltefen.naswallkit.common

/**
 * The library loads once, on the first access to this object, before getSecretKey can run.
 */
internal object NativeLib {
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    external fun getSecretKey(): String
}
