/*
 * Holds an ad key, a package id and a URL scheme as one value; equals, hashCode and toString each
 * cover all three fields.
 */
package app.wall.data

class ApiInstallCheckInfo(
  val adKey: String,
  val packageId: String,
  val urlScheme: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiInstallCheckInfo) return false

    if (adKey != other.adKey) return false
    if (packageId != other.packageId) return false
    if (urlScheme != other.urlScheme) return false

    return true
  }

  /**
   * For fields a, b and c the hash is 31 * (31 * a + b) + c, taken over their string hashes.
   */
  override fun hashCode(): Int {
    var result = adKey.hashCode()
    result = 31 * result + packageId.hashCode()
    result = 31 * result + urlScheme.hashCode()
    return result
  }

  override fun toString(): String {
    return "ApiInstallCheckInfo(" +
        "adKey=$adKey, " +
        "packageId=$packageId, " +
        "urlScheme=$urlScheme)"
  }
}
