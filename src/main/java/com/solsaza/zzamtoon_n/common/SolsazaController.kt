package com.solsaza.zzamtoon_n.common

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts
import com.solsaza.zzamtoon.google.R

import androidx.core.content.ContextCompat

import java.time.Duration
import java.time.LocalDateTime

import app.di.AppPreferences
import app.di.SolsazaApplication
import app.di.ViewUtils

class SolsazaController : SolsazaApplication() {

    /**
     * APP 의 Active 상태일때를 분석하기 위해 Callback 정의
     */
    private val appLifecycleCallback = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
            lifecycleState = 2

            // 알림 권한 또는 알림 허용 여부 체크
            var isPushState = false
            isPushState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(this@SolsazaController, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            }
            appPref.isNotiEvent = isPushState
            LogUtil.d("appPref.notiEvent :: " + appPref.isNotiEvent)
            val pushIdx = appPref.getPushIdx()
            if (pushIdx != null && pushIdx.length > 0) {
                val oldTime = appPref.getPushDateTime()
                if (oldTime != null) {
                    if (oldTime.length > 0) {
                        // 한시간
                        val gapMintue: Long = Duration.ofHours(1).seconds
                        val currentGapSec: Long = ViewUtils.getElapsedSeconds(oldTime)
                        if (currentGapSec > gapMintue) {
                            appPref.setPushIdx("")
                            appPref.setPushDateTime("")
                        }
                    } else {
                        val currentDateTime = LocalDateTime.now()
                        LogUtil.d("currentDateTime :: $currentDateTime")
                        appPref.setPushDateTime(currentDateTime.toString())
                    }
                }
            }
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
            lifecycleState = 1
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appPref = AppPreferences(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleCallback)

        //Kakao
        val appKey = getString(R.string.kakao_app_key)
        KakaoSdk.init(this,
            appKey,
            appKey + "kakao",
            false,
            ServerHosts(),
            ApprovalType(),
            SdkIdentifier(0))
    }

    override fun onTerminate() {
        super.onTerminate()
        instance = null
    }

    companion object {
        private var instance: SolsazaController? = null

        //변수에 접근하기 전에 Synchronized 블럭으로 락을 검
        @Synchronized
        fun init(): SolsazaController? {
            //Instance 가 null 인 경우에 대해서 체크
            if (instance == null) {
                //Global 변수에 Instance 객체를 생성해서 할당
                instance = SolsazaController()
            }
            return instance
        }
    }
    var lifecycleState = 1 // 디폴트 1, start 2, stop 1 로 설정

    lateinit var appPref : AppPreferences
}
