/*
 * Holds the API setup: a key, the endpoint's scheme, host and port, the page paths, the names of
 * the refresh, back and keyboard functions, and the title and page colours. Alias getters expose
 * some fields under other names. equals, hashCode and toString cover all thirteen constructor
 * fields, giving the class value semantics like a data class.
 */
package app.wall.data

class ApiInitInfo(
  val key: String,
  val scheme: String,
  val host: String,
  val port: Int,
  val path: ApiInitPathInfo,
  val refreshFn: String,
  val backFn: String,
  val showKeyboardFn: String,
  val hideKeyboardFn: String,
  val titleBgColor: String,
  val titleColor: String,
  val bgColor: String,
  val textColor: String,
) {
  // The names the config callback (ActionDispatcher) reads: page colours, page paths and key.
  val baseUrl: String get() = bgColor
  val title: String get() = textColor
  /**
   * Returns the whole path object, so callers reach its primaryId and secondaryId through it.
   */
  val adIds: ApiInitPathInfo get() = path
  val apiKey: String get() = key

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiInitInfo) return false

    if (key != other.key) return false
    if (scheme != other.scheme) return false
    if (host != other.host) return false
    if (port != other.port) return false
    // Compared with the field-by-field equals of ApiInitPathInfo, so separately built paths with
    // equal strings match.
    if (path != other.path) return false
    if (refreshFn != other.refreshFn) return false
    if (backFn != other.backFn) return false
    if (showKeyboardFn != other.showKeyboardFn) return false
    if (hideKeyboardFn != other.hideKeyboardFn) return false
    if (titleBgColor != other.titleBgColor) return false
    if (titleColor != other.titleColor) return false
    if (bgColor != other.bgColor) return false
    if (textColor != other.textColor) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same thirteen fields as equals with multiplier 31, so equal objects hash alike.
    // For two fields a and b the result would be 31 * a.hashCode() + b.hashCode(); overflow simply
    // wraps.
    var result = key.hashCode()
    result = 31 * result + scheme.hashCode()
    result = 31 * result + host.hashCode()
    result = 31 * result + port.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + refreshFn.hashCode()
    result = 31 * result + backFn.hashCode()
    result = 31 * result + showKeyboardFn.hashCode()
    result = 31 * result + hideKeyboardFn.hashCode()
    result = 31 * result + titleBgColor.hashCode()
    result = 31 * result + titleColor.hashCode()
    result = 31 * result + bgColor.hashCode()
    result = 31 * result + textColor.hashCode()
    return result
  }

  override fun toString(): String {
    return "ApiInitInfo(" +
        "key=$key, " +
        "scheme=$scheme, " +
        "host=$host, " +
        "port=$port, " +
        "path=$path, " +
        "refreshFn=$refreshFn, " +
        "backFn=$backFn, " +
        "showKeyboardFn=$showKeyboardFn, " +
        "hideKeyboardFn=$hideKeyboardFn, " +
        "titleBgColor=$titleBgColor, " +
        "titleColor=$titleColor, " +
        "bgColor=$bgColor, " +
        "textColor=$textColor)"
  }
}
