/*
 * Turns incoming FCM data messages into one system notification that reopens the app through
 * IntroActivity. onCreate builds the preferences wrapper that onMessageReceived and onNewToken
 * both read. onMessageReceived pulls string fields from the data map and passes them to
 * sendNotification. sendNotification posts only while the shared controller reports lifecycle
 * state 1. onNewToken stores each refreshed token.
 */
package com.solsaza.zzamtoon_n.push

import prefs.PrefsWriter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.common.SolsazaController
import com.solsaza.zzamtoon_n.view.intro.IntroActivity

import app.di.AppLogger
import app.di.AppPreferences
import app.di.ViewUtils

import com.google.firebase.messaging.RemoteMessage

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * APP FCM MSG SERVICE
 */
class ZZAMFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var appPref: AppPreferences

    override fun onCreate() {
        super.onCreate()
        appPref = AppPreferences(applicationContext)
    }

    /**
     * Only the data payload counts: an empty data map, or isNotiEvent set to false, shows nothing.
     * Missing keys arrive as null, except sound, which defaults to an empty string.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        /**
         * FCM MSG INCOME HANDLE
         */

        AppLogger.verbose("onMessageReceived :: From :: ${remoteMessage.from}")

        // 데이터 유무

        val packetData = remoteMessage.data

        if(packetData.isNotEmpty()) {

            AppLogger.verbose("onMessageReceived :: data payload :: ${remoteMessage.data}")
            AppLogger.verbose("onMessageReceived :: appPref.notiEvent :: ${appPref.isNotiEvent}")

            if(appPref.isNotiEvent) {

                // SEND

                val data = remoteMessage.data

                val type       = data["type"]
                val title      = data["title"]
                val msg        = data["message"]
                val image      = data["image"]         // 이미지
                val move       = data["move"]
                val refIdx      = data["ref_idx"]
                val link       = data["link"]
                val pushIdx    = data["push_idx"]
                val epiTitle   = data["epi_title"]
                val sound      = data["sound"] ?: ""
                val pushPublishType = data["publish_type"]

                // Title and message become the visible text, image feeds the expanded picture,
                // sound picks vibration or tone, and the rest become intent extras.
                sendNotification(message = msg, image = image, title = title, move = move, refIdx = refIdx, pushIdx = pushIdx, sound = sound, publishType = pushPublishType)
            }

        }

    }

    /**
     * Called if FCM generates a new token for the client.
     */
    override fun onNewToken(token: String) {

        // The token itself is not logged; it overwrites the previous value under the "push_token"
        // key.
        AppLogger.verbose("onNewToken :: token updated")

        // SAVE TOKEN

        PrefsWriter.putString(appPref.preferences, "push_token", token) // 반드시 갱신

    }

    /**
     * SHOW NOTI
     *
     * @param message NOTI 메시지 바디
     * @param title : TITLE
     * @param move : MOVE
     * @param pushIdx : PUSH IDX
     */
    private fun sendNotification(message: String?, image: String?, title: String?, move: String?, refIdx: String?, pushIdx: String?, sound: String?, publishType: String?) {

        /**
         * SHOW MESSAGE WHEN APP IS BACKGROUND
         */

        AppLogger.debug("sendNotification :: isBackground :: ${SolsazaController.init()?.let { it.lifecycleState == 1 }}")

        val controller = SolsazaController.init()

        // Posts only when the controller exists and reports BACKGROUND. If init() returns
        // null, nothing is shown.
        if (controller != null && controller.lifecycleState == 1) {

            AppLogger.debug("sendNotification :: move :: $move")
            AppLogger.debug("sendNotification :: pushPublishType :: $publishType")
            AppLogger.debug("sendNotification :: refIdx :: $refIdx")

            // The tap target is IntroActivity; "start_from" set to "start_push" marks the launch
            // as coming from a notification.
            val intent = Intent(this, IntroActivity::class.java)            // intro activity
            intent.putExtra("move", move)                                   // push move
            intent.putExtra("publish_type", publishType)                    // push publish type
            intent.putExtra("ref_idx", refIdx)                              // ref idx
            intent.putExtra("start_from", "start_push")
            intent.putExtra("push_idx", pushIdx)
            // CLEAR_TASK works only together with NEW_TASK and removes the app's existing task, so
            // IntroActivity becomes its root.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // With a fixed request code, every push shares one PendingIntent, and
            // FLAG_UPDATE_CURRENT overwrites its extras. An older notification still showing would
            // therefore open with the newest extras.
            val pendingIntent = PendingIntent.getActivity(applicationContext, 100, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) // 100 means requestCode


            val NOTI_CHANNEL_ID = "CHANNEL_SOLSAZA"

            var notificationBuilder = NotificationCompat.Builder(this, NOTI_CHANNEL_ID)

            notificationBuilder.setColor(ViewUtils.getColor(applicationContext, R.color.p_background_980d0d)!!)    // NOTI COLOR

            // submit().get() blocks until the bitmap is decoded; FirebaseMessagingService delivers
            // onMessageReceived on a background thread.
            val largeBitmap = Glide.with(applicationContext).asBitmap().load(R.mipmap.ic_launcher).submit().get()
            notificationBuilder.setLargeIcon(largeBitmap) // large icon

            notificationBuilder.setSmallIcon(R.drawable.ic_stat_766, 100)
            notificationBuilder.setContentTitle(title)              // TITLE
            notificationBuilder.setContentText(message)             // MESSAGE
            notificationBuilder.setTicker(message)

            notificationBuilder.setShowWhen(true)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

            notificationBuilder.setContentIntent(pendingIntent)

            AppLogger.debug("sendNotification :: pushSound :: $sound")
            // Only the exact string "1" selects vibration: wait 1 ms, then vibrate for 1000 ms.
            // Any other value, including the empty default, uses the default tone. On API 26 and
            // above, the channel's settings take precedence.
            if (sound == "1") {
                val vibrates = longArrayOf(1, 1000)
                notificationBuilder.setVibrate(vibrates)
            }else{
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) // SOUND
            }

            var bigPicture: Bitmap? = null

            // A failed download is only logged; bigPicture stays null and the notification is
            // posted without the picture style.
            if (image != null && image.isNotEmpty()) {
                try {
                    bigPicture = Glide.with(applicationContext).asBitmap().load(image).submit().get()
                } catch (e: Exception) {
                    AppLogger.debug("sendNotification :: PUSH IMAGE LOADING ERR :: " + e.message)
                }
            }

            if (bigPicture != null) {
                notificationBuilder.setLargeIcon(bigPicture) // large icon

                val styleBigPicture = NotificationCompat.BigPictureStyle()
                styleBigPicture.setSummaryText(message)
                styleBigPicture.bigPicture(bigPicture)
                // Clearing the large icon in the expanded state keeps the picture from showing
                // twice once the notification is opened.
                styleBigPicture.bigLargeIcon(null as Bitmap?)

                notificationBuilder.setStyle(styleBigPicture)
            }

            // A constant ID means each new push replaces the one already shown.
            val NOTIFI_ID = 100

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val noti = notificationBuilder.build()
            val NOTI_CHANNEL_NAME = "SOLSAZA"
            // The channel must exist before notify on API 26 and above; creating it again does not
            // change its importance.
            notificationManager.createNotificationChannel(NotificationChannel(NOTI_CHANNEL_ID, NOTI_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))

            notificationManager.notify(NOTIFI_ID, noti)

        }
    }

}
