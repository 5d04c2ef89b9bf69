/*
 * Wraps one untyped target and casts it for each role. It is a TokenRefreshHolder when a token
 * refresh fails, a java.lang.reflect.Type when Gson asks for a new EnumSet, and an
 * EpisodeWebtoonActivity for the two episode methods. A target of the wrong type for the role in
 * use fails with ClassCastException. On network failures only, the refresh path reschedules the
 * holder's callback with a growing delay.
 */
package auth.token

import android.os.Bundle
import app.episode.DetailFragment
import com.google.firebase.FirebaseNetworkException
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

class EpisodeNavigator(@JvmField val target: Any) : OnFailureListener, ObjectConstructor<Any> {

    override fun onFailure(e: Exception) {
        // Other exceptions are ignored, so no retry is scheduled.
        if (e is FirebaseNetworkException) {
            val logger = TokenRefreshState.logger
            logger.e("Failure to refresh token; scheduling refresh after failure")
            val state = (target as TokenRefreshHolder).state

            state.run {
                // Double the delay up to 960 seconds; any other value restarts at 30 seconds
                lastRefreshTime = when (lastRefreshTime.toInt()) {
                    // Example: 120 becomes 240, so delay is 240000 ms and expirationTime is now
                    // plus 240000.
                    30, 60, 120, 240, 480 -> lastRefreshTime * 2
                    960 -> 960
                    else -> 30
                }

                val now = System.currentTimeMillis()
                val delay = lastRefreshTime * 1000
                expirationTime = now + delay
                logger.e("Scheduling refresh for " + expirationTime)
                // Posts the holder's callback to run after delay milliseconds.
                request.postDelayed(callback, delay)
            }
        }
    }

    override fun construct(): Any {
        val enumType = target as Type
        if (enumType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $enumType")
        }
        // For EnumSet<Color> this is Color, which gives an empty EnumSet of Color. A raw EnumSet,
        // or a wildcard or parameterized argument, throws instead.
        val elementType = enumType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $enumType")
        }

        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }


    fun openEpisode(episode: Episode, prevSelected: Bundle?, isValidEoi: Boolean, freeLastIdx: String) {
        val activity = target as EpisodeWebtoonActivity
        activity.showEpisode(episode, prevSelected, isValidEoi, freeLastIdx)
    }


    fun startEpisodeWebtoon(
        commissionType: String?,
        episodeId: String?,
        warningTitle: String?,
        warningMessage: String?,
        publishType: String,
        isValidEoi: Boolean,
        freeLastIdx: String,
    ) {
        // Passes the target activity and all arguments unchanged to DetailFragment.
        DetailFragment.launchEpisodeWebtoon(
            target as EpisodeWebtoonActivity,
            commissionType,
            episodeId,
            warningTitle,
            warningMessage,
            publishType,
            isValidEoi,
            freeLastIdx,
        )
    }
}
