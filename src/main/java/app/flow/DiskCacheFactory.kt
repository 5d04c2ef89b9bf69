package app.flow

import android.graphics.Bitmap
import app.result.FetchResult
import okio.Path.Companion.toOkioPath

/**
 * One class serves several zero-argument callbacks; variant picks the behaviour, and target's type
 * depends on it.
 */
internal class DiskCacheFactory(private val target: Any?, private val variant: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        // variant 0, 1은 콜백에 결과를 전달하고, 그 외에는 공유 디스크 캐시를 반환
        when (variant) {
            // For variants 0 and 1, target may be null, in which case nothing is reported.
            0 -> {
                (target as ((FetchResult) -> Unit)?)?.invoke(FetchResult.CANCELED)
                return Unit
            }
            1 -> {
                (target as ((FetchResult) -> Unit)?)?.invoke(FetchResult.REJECTED)
                return Unit
            }
        }

        val context = (target as h1.e_2).a
        // Locking on the holder ensures concurrent first calls create only one cache; later calls
        // reuse the stored instance.
        synchronized(v1.l) {
            var cache = v1.l.b

            if (cache == null) {
                cache =
                    with(j1.a_2.a_3()) {
                        val configs: Array<Bitmap.Config> = v1.h_2.a
                        a =
                            (context.cacheDir ?: error("cacheDir == null")).apply { mkdirs() }.let {
                                X7.d_2.c(it).toOkioPath()
                            }
                        a()
                    }

                v1.l.b = cache
            }

            return cache
        }
    }
}
