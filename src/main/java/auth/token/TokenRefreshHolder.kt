package auth.token

/**
 * The token refresher whose state a failed refresh reschedules (EpisodeNavigator.onFailure).
 */
class TokenRefreshHolder(@JvmField val state: TokenRefreshState)
