/*
 * Extends ResBase with a data object whose fields all default to null, so one Login class fits
 * both answers and any field an answer lacks stays null.
 */
package com.solsaza.zzamtoon_n.network.vo

/** Answer of login/join: the envelope plus the new session (`data`: user_idx, secret), or the same-id check's
 *  answer (`data`: same = the ways the e-mail is already joined, action_type). */
class ResLogin(@JvmField var data: Login? = null) : ResBase() {
    class Login(@JvmField var user_idx: String? = null, @JvmField var secret: String? = null,
                @JvmField var same: ArrayList<String>? = null, @JvmField var action_type: String? = null)
}
