package com.solsaza.zzamtoon_n.network.vo

/** Answer of login/join: the envelope plus the new session (`data`: user_idx, secret). */
class ResLogin(@JvmField var data: Login? = null) : ResBase() {
    class Login(@JvmField var user_idx: String? = null, @JvmField var secret: String? = null)
}
