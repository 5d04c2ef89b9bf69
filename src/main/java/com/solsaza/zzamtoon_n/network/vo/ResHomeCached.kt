/*
 * Response carrying an optional ResponseHomeCached payload on top of ResBase fields.
 */
package com.solsaza.zzamtoon_n.network.vo

class ResHomeCached(
    var data: ResponseHomeCached? = null
): ResBase()
