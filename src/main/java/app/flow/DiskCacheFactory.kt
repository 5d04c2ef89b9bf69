package app.flow

import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError

/**
 * Zero-argument callbacks that report a cancelled (variant 0) or superseded (variant 1) request to
 * the GaltaVio callback in target. (The merged image-loader disk-cache part of the library copies it
 * once carried is not in this build.)
 */
internal class DiskCacheFactory(private val target: Any?, private val variant: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        // variant 0은 취소, 1은 중복 호출 취소를 콜백에 전달
        when (variant) {
            // For variants 0 and 1, target may be null, in which case nothing is reported.
            0 -> {
                (target as ((GaltaVioError) -> Unit)?)?.invoke(FetchResult.cancelled)
                return Unit
            }
            1 -> {
                (target as ((GaltaVioError) -> Unit)?)?.invoke(FetchResult.duplicateApiCallCancelled)
                return Unit
            }
        }

        return Unit
    }
}
