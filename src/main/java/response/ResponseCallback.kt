package response

import kr.veltefen.naswallkit.define.GaltaVioError

/** What a GaltaVio network task answers to: the response body and the transport error (JsonResponseCallback). */
typealias ResponseCallback = (String?, GaltaVioError?) -> Unit
