// Stands in for the GaltaVio SDK's errors of the list and wall-page callbacks, missing from the sources.
package app.adsdk

import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError

object AdErrors {
    @JvmField val NO_AD_LIST = GaltaVioError(-105, "adList()를 먼저 호출해주세요.")
    @JvmField val NO_CONFIG: GaltaVioError = FetchResult.initDataMissing
}
