// Stands in for the GaltaVio (NasWall) SDK core's error values, missing from the sources; where app.wall.data.FetchResult has the value, it is that one.
package model

import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError

object NasWallErrors {
    @JvmField val emptyAppKey: GaltaVioError = FetchResult.appKeyMissing
    @JvmField val invalidAppKey: GaltaVioError = FetchResult.appKeyInvalidLength
    @JvmField val notInitialized: GaltaVioError = FetchResult.initializeNotCalled
    @JvmField val missingUserId: GaltaVioError = FetchResult.userIdMissing
    @JvmField val previewUnsupported: GaltaVioError = FetchResult.previewParticipateUnsupported
    @JvmField val alreadyInitializing = GaltaVioError(-113, "초기화가 진행 중입니다.")
    @JvmField val missingNasId = GaltaVioError(-114, "nasId를 입력해주세요.")
    @JvmField val launchFailed = GaltaVioError(-106, "URL을 열 수 없습니다.")
}
