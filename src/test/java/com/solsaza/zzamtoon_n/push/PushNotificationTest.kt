/*
 * Feeds data bundles to ZZAMFirebaseMessagingService the way Firebase delivers them and inspects
 * what reaches the NotificationManager. receive() builds a fresh service and calls
 * onMessageReceived on a worker thread. It keeps idling the main looper until that thread ends, so
 * work the service posts to the main thread can finish. One test expects a single notification
 * that opens IntroActivity with the push extras; the other expects nothing for an empty message,
 * or for any message while noti_event is false.
 */
package com.solsaza.zzamtoon_n.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message with a move target becomes a notification whose tap opens the intro with the push extras. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationTest {
    /**
     * A plain Application is configured, so the service runs without the app's own application
     * class.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun receive(data: Bundle) {
        val service = Robolectric.buildService(ZZAMFirebaseMessagingService::class.java).create().get()
        // Firebase delivers messages off the main thread; the image loading relies on that.
        val worker = thread { service.onMessageReceived(RemoteMessage(data)) }
        // Idling inside the loop lets main-thread posts run; a bare join would block for good if
        // the worker waited on one.
        while (worker.isAlive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    @Test
    fun pushWithMoveTargetPostsNotificationOpeningIntro() {
        receive(Bundle().apply {
            putString("title", "새 회차"); putString("message", "지금 확인하세요")
            putString("move", "1"); putString("ref_idx", "101"); putString("push_idx", "7"); putString("publish_type", "W")
        })
        // single() fails when there is no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the Intent recorded when the content PendingIntent was created.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.solsaza.zzamtoon_n.view.intro.IntroActivity", intent.component!!.className)
        assertEquals("start_push", intent.getStringExtra("start_from"))
        assertEquals("1", intent.getStringExtra("move"))
        assertEquals("101", intent.getStringExtra("ref_idx"))
        assertEquals("7", intent.getStringExtra("push_idx"))
    }

    @Test
    fun nothingIsPostedWhenNotificationsAreOffOrTheMessageHasNoData() {
        receive(Bundle())
        // Notifications are turned off only after the empty-bundle case, so that case is checked
        // with them still on.
        app.getSharedPreferences(app.getString(com.solsaza.zzamtoon_n.R.string.preferences_name), 0)
            .edit().putBoolean("noti_event", false).commit()
        receive(Bundle().apply { putString("title", "t"); putString("move", "1") })
        // Zero covers both receives.
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
