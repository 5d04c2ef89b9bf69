package kr.veltefen.naswallkit.define

/**
 * The short field names are kept as they stand. Other code reads them through
 * GaltaVioAdInfo.__internal.
 */
class GaltaVioAdInfoInternal(
    val ak: String,
    val atcid: Int,
    val ajsid: Int,
    val tctid: Int,
    val ioclt: Boolean,
    val us: String,
    val pid: String,
    val mk: String
)
