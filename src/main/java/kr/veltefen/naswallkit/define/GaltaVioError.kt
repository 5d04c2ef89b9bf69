/*
 * Holds an error code and its message; two reserved negative codes flag a cancelled call or a
 * repeated call.
 */
package kr.veltefen.naswallkit.define

class GaltaVioError(
    val code: Int,
    val message: String
) {
    companion object {
        const val CANCEL = -991
        const val DUPLICATE_CALL = -992
    }

    val isCancel: Boolean
        get() {
            return code == CANCEL
        }

    val isDuplicateCall: Boolean
        get() {
            return code == DUPLICATE_CALL
        }

    override fun toString(): String {
        // For example, code -991 with message "x" prints as "(-991) x".
        return "($code) $message"
    }
}
