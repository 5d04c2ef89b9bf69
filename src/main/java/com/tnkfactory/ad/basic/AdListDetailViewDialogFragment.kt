/*
 * Shows the details of one offerwall ad in a full-screen dialog and passes the user's confirm tap
 * to an event handler. Callers build it with newInstance, which stores a layout id, and then call
 * showDetail, which sets the ad and handler before showing it. onViewCreated then runs
 * initDetailView, which fills the header, video, action list, descriptions and confirm button.
 * Most of that content is driven by actionInfo, the first campaign item not yet paid. setViewItem
 * is shared by the header and the confirm button to decide which point, unit, icon, receipt and
 * campaign views are visible.
 */
package com.tnkfactory.ad.basic

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.callbacks.FragmentNaviProvider
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.TnkOffNavi
import com.tnkfactory.ad.off.data.AdActionInfoVo
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.getCampaignName
import com.tnkfactory.ad.off.data.isInstallComplete
import com.tnkfactory.ad.off.data.isWebContents
import com.tnkfactory.ad.rwd.DeviceManager
import com.tnkfactory.ad.rwd.Resources
import com.tnkfactory.ad.rwd.TnkImageLoader
import com.tnkfactory.ad.rwd.Utils
import com.tnkfactory.ad.rwd.VideoActionListener
import com.tnkfactory.ad.rwd.VideoAdView
import com.tnkfactory.ad.rwd.VideoProgressListener
import com.tnkfactory.ad.rwd.YouTubeVideoView
import com.tnkfactory.ad.style.DpUtil

/**
 * Needs detailAdItem and eventHandler to be set through showDetail before it is shown; a copy
 * recreated without them dismisses itself in onViewCreated.
 */
class AdListDetailViewDialogFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated; every findViewById getter below reads it, so none of them may run
     * before the view exists.
     */
    lateinit var rootView: ViewGroup
    /**
     * Set only by showDetail; onViewCreated checks isInitialized to detect a copy the system
     * rebuilt without it.
     */
    lateinit var detailAdItem: AdListVo
    /**
     * Read only by the confirm handler d, which forwards the click to onClickConfirm.
     */
    lateinit var eventHandler: AdEventHandler

    /**
     * Built on first use from FragmentNaviProvider for this fragment; used for the error dialog
     * and the my-menu control.
     */
    val navi: TnkOffNavi by lazy(FragmentNaviProvider(this))

    /**
     * Becomes true once showContent has put a video view into the content container, and is passed
     * to onClickConfirm.
     */
    private var contentShown = false

    /**
     * True while the participation description is folded to 3 lines; joinDetail recomputes it and
     * the fold control flips it.
     */
    var descTruncated = false

    /**
     * Last played second reported by the video progress listeners; videoComplete is set by their
     * completion callbacks.
     */
    private var currentSeekTime = 0
    private var videoComplete = false

    /**
     * Handed to the event handler with each confirm click. onComplete closes the dialog only when
     * reload is true. onError shows the message through navi only while the fragment still has a
     * context.
     */
    val adEventListener = object : AdEventListener {
        override fun onComplete(adItem: AdListVo, reload: Boolean) {
            if (reload) {
                customClose()
            }
        }
        override fun onError(result: TnkError) {
            context?.let {
                navi.showDialog(it, result.message) { _, _ -> }
            }
        }
    }

    /**
     * Evaluated again on every read and returns the first campaign item whose payYn is false. It
     * throws if every item is paid, so every read must come after the guard in initDetailView.
     */
    val actionInfo: AdActionInfoVo
        get() = detailAdItem.campaignItems.first { !it.payYn }

    /**
     * Fills every section of the inflated layout in a fixed order. The header and video come
     * first, then the action list, descriptions, the close and my-menu controls, and last the
     * point views and confirm button.
     */
    private fun initDetailView() {
        // ui 초기화
        val context = context ?: return
        // 참여 가능한 액션이 없으면 표시하지 않음
        detailAdItem.campaignItems.firstOrNull { !it.payYn } ?: return

        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_content_layout) as? ViewGroup)?.visibility = View.GONE

        // The featured image is loaded with Glide only for a non-empty URL and an ImageView
        // target, and only then is its background shown.
        if (!TextUtils.isEmpty(actionInfo.detailFeaturedImageUrl)) {
            var iv = rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_image)
            if (iv is ImageView) {
                val url = actionInfo.detailFeaturedImageUrl
                Glide.with(context).load(url).into((rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_image) as? ImageView)!!)
                (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_image_background) as? ViewGroup)?.setVisibility(View.VISIBLE)
            }
        }

        // Video setup is skipped when the action id is 3. Otherwise a YouTube id wins over a plain
        // video URL, and with neither the container stays hidden.
        if (actionInfo.actionId != 3) {
            val videoContainer = rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_content_layout)
            val videoView = if (videoContainer is ViewGroup) {
                videoContainer as ViewGroup
            } else {
                null
            }
            if (videoView != null) {
                if (!Utils.isNull(actionInfo.youtubeId)) {
                     initYoutubeVideoView(videoView, false)
                } else if (!Utils.isNull(actionInfo.videoUrl)) {
                    getContext()?.let { it ->
                        val vav = VideoAdView(it, 1, false, 0, true)
                        // A videoMute of 1 starts playback muted.
                        if (actionInfo.videoMute == 1) {
                            vav.setMuteOnStart(true)
                        }
                        // A videoStart of 0 autostarts only on Wi-Fi and 1 always autostarts. Any
                        // other value leaves autostart unset.
                        if (actionInfo.videoStart == 0) {
                            if (DeviceManager.isWifiConnected()) {
                                vav.setAutoStart(true)
                            }
                        } else if (actionInfo.videoStart == 1) {
                            vav.setAutoStart(true)
                        }
                        // The progress percentage is ignored; only the seek seconds are kept.
                        vav.setVideoProgressListener(object : VideoProgressListener {
                            override fun onProgress(percentComplete: Int) {
                            }
                            override fun onSeekTime(playSeconds: Int) {
                                currentSeekTime = playSeconds
                            }
                        })
                        vav.setVideoActionListener(object:VideoActionListener {
                            override fun onSize(width: Int, height: Int) {
                                // Resizes the container to the video's own aspect ratio once the
                                // player reports the video's size.
                                setVideoViewSize(videoView, width, height)
                            }
                            override fun onCompletion(v: View) {
                                videoComplete = true
                            }
                        })
                        vav.setMediaPath(actionInfo.videoUrl)

                        // Replaces whatever the container held with this player and sets it to the
                        // fixed thumbnail height.
                        showContent(videoView, vav)
                    }
                }
            }
        }

        // The icon goes through TnkImageLoader rather than Glide, and only when the view is an
        // ImageView.
        val ivi = rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_icon)
        if (ivi is ImageView) {
            TnkImageLoader.loadImage((rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_icon) as? ImageView)!!, detailAdItem.iconUrl)
        }

        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_title) as? TextView)?.text = detailAdItem.title

        // The action's corp_desc wins over the ad's trimmed corp_desc, and with neither the
        // subtitle is hidden. Spaces become no-break spaces so the line is not wrapped between
        // words; for example, "A B" keeps A and B together.
        if (!TextUtils.isEmpty(actionInfo.corp_desc)) {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_sub_title) as? TextView)?.let {
                it.text = "${actionInfo.corp_desc}".replace(" ", "\u00A0")
            }
        } else if (!TextUtils.isEmpty(detailAdItem.corp_desc.trim().toString())) {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_sub_title) as? TextView)?.let {
                it.text = "${detailAdItem.corp_desc}".replace(" ", "\u00A0")
            }
        } else {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_sub_title) as? TextView)?.visibility = View.GONE
        }

        // 리워드금액
        val tvPointAmount = rewardPoint
        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_point) as? TextView)?.text = tvPointAmount.toString()
        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_unit) as? TextView)?.text = detailAdItem.pointUnit

        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_campaign) as? TextView)?.let {
            when (detailAdItem.campaignType) {
                else -> {
                    it.text = getCampaignName(detailAdItem)
                }
            }
            it.visibility = View.VISIBLE
        }

        // 구매형 리스트
        drawActionItem(false)

        // 참여 정보
        joinDetail()

        // 참여 유의사항
        joinDescription()


        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_close) as? TextView)?.setOnClickListener { a(this, it) }
        // The companion handler b opens the my menu through navi.
        rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_my)?.setOnClickListener { b(this, it) }

        // 포인트, 단위, 멀티포인트, 영수증, 캠페인에 대한 모습 컨트롤
        setViewItem(
            false,
            comTnkOffDetailPoint,
            comTnkOffDetailOrgPntAmt,
            comTnkOffDetailUnit,
            comTnkOffDetailUnitIcon,
            comTnkOffDetailMultiRewardText,
            comTnkOffDetailCampaign,
            comTnkOffDetailReceipt
        )

        // 확인하기
        val confirm = rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_confirm)
        // Runs after setViewItem for the header so the confirm button is set up last; null is
        // tolerated.
        setupConfirmButton(confirm)
    }

    /**
     * Scales the container to fill the width when possible, or else to 80% of the height. For a
     * 1080x1920 root and a 1920x1080 video, the width case applies; if 40dp is 110 px, rate is
     * 970/1920 and the size becomes 970x545. For a 1920x1080 root and a 720x1280 video, rate is
     * 1080/1280*0.8 = 0.675, giving 486x864.
     */
    private fun setVideoViewSize(videoView: ViewGroup, width: Int, height: Int) {

        //최대한 가로로 채우되 안 되면 아래위로 남는다
        val w =  rootView.measuredWidth
        val h =  rootView.measuredHeight

        val videowidth = width.toFloat()
        val videoheight = height.toFloat()
        // Comparing width/height ratios picks the limiting side: a view ratio above the video
        // ratio means the height limits the size.
        val viewrate: Float = w.toFloat() / h.toFloat()
        val videorate: Float = videowidth.toFloat() / videoheight.toFloat()

        val rate: Float = if (viewrate > videorate) {
            h / videoheight * 0.8f
        } else {
            (w - DpUtil.dpToPx(40f)) / videowidth
        }

        val new_w: Int = (videowidth * rate).toInt()
        val new_h: Int = (videoheight * rate).toInt()

        // Writes into the existing LayoutParams and then calls requestLayout so the new size is
        // measured.
        videoView.layoutParams.width = new_w
        videoView.layoutParams.height = new_h
        videoView.requestLayout()
    }

    /**
     * Builds a YouTube player for actionInfo.youtubeId in the container. With replay true,
     * autostart is set to false and no progress listener is added; with replay false, the mute and
     * autostart rules from the plain video path apply.
     */
    private fun initYoutubeVideoView(videoContainer: ViewGroup, replay: Boolean) {

        val context = context ?: return
        // The container is set to full width and content height before the player is built;
        // showContent later sets the height to the fixed thumbnail height.
        videoContainer.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val yvav = YouTubeVideoView(context, 1, 0).apply {
            // The player is given the container's own LayoutParams object as its layout params.
            layoutParams = videoContainer.layoutParams

            if (actionInfo.videoMute == 1) {
                setMuteOnStart(true)
            }

            if (replay) {
                setAutoStart(false)
            } else {
                if (actionInfo.videoStart == 0) {
                    if (DeviceManager.isWifiConnected()) {
                        setAutoStart(true)
                    }
                } else if (actionInfo.videoStart == 1) {
                    setAutoStart(true)
                }
                setVideoProgressListener(object : VideoProgressListener {
                    override fun onProgress(percentComplete: Int) {
                    }
                    override fun onSeekTime(playSeconds: Int) {
                        currentSeekTime = playSeconds
                    }
                })
            }
            // Added in both modes. On completion it posts a rebuild with replay true, so each
            // finished video is reloaded in the same container without autostart. Posting to the
            // main looper runs the rebuild after this callback returns instead of inside it.
            setVideoActionListener(object : VideoActionListener {
                override fun onCompletion(v: View) {
                    videoComplete = true
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        initYoutubeVideoView(videoContainer, true) // 재생이 끝나면 자동 재생 없이 다시 로드
                    })
                }
                override fun onSize(width: Int, height: Int) {
                }
            })

            // The id is set after mute, autostart and both listeners are configured.
            setYoutubeId(actionInfo.youtubeId)
        }

        showContent(videoContainer, yvav)
    }

    /**
     * Each getter performs a fresh findViewById on rootView and yields null when the layout has no
     * such id. The first group serves the header and the Confirm group serves the confirm button.
     */
    val comTnkOffDetailPoint: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_point)

    val comTnkOffDetailOrgPntAmt: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_org_pnt_amt)

    val comTnkOffDetailUnit: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_unit)

    val comTnkOffDetailUnitIcon: View?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_unit_icon)

    val comTnkOffDetailMultiRewardText: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_multi_reward_text)

    val comTnkOffDetailCampaign: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_campaign)

    val comTnkOffDetailReceipt: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_receipt)

    val comTnkOffDetailTvConfirmPoint: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_tv_confirm_point)

    val comTnkOffDetailTvConfirmUnit: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_tv_confirm_unit)

    val comTnkOffDetailTvConfirmIcon: View?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_tv_confirm_icon)

    val comTnkOffDetailTvConfirmMulti: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_tv_confirm_multi)

    val comTnkOffDetailTvConfirmCampaign: TextView?
        get() = rootView.findViewById(ResourceIds.id.com_tnk_off_detail_tv_confirm_campaign)

    /**
     * Gives the container full width and a fixed height of 200 dip. It then swaps in the player,
     * shows the content background and records that content is on screen.
     */
    private fun showContent(videoContainer: ViewGroup, adView: RelativeLayout) {

        val thumb_w = Utils.dip(200)

        videoContainer.layoutParams = videoContainer.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = thumb_w
        }

        // Clearing first means a replay rebuild replaces the old player instead of stacking a
        // second one.
        videoContainer.removeAllViews()
        videoContainer.addView(adView)
        videoContainer.visibility = View.VISIBLE

        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_content_background) as? ViewGroup)?.setVisibility(View.VISIBLE)

        contentShown = true
    }

    /**
     * Lists the campaign items, but only when there are two or more; otherwise the list and
     * counter are hidden. When fold is true only indices 0..3 are drawn, so 7 items show 4 rows.
     * Each call clears the list and redraws it, and initDetailView starts unfolded.
     */
    fun drawActionItem(fold: Boolean) {
        val context = context ?: return
        (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_items) as? ViewGroup)?.removeAllViews()
        if (detailAdItem.campaignItems.size > 1) {
            for (i in detailAdItem.campaignItems.indices) {
                if (fold && i > 3) {
                    break
                }
                val aai = detailAdItem.campaignItems[i]
                val aav = AdDetailActionItem(context, aai)
                aav.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_items) as? ViewGroup)?.addView(aav)
            }

            // 구매 현황
            val ciV = rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_item_count)
            // The paid/total counter is filled only when its container is a ViewGroup; for
            // example, 2 paid of 6 shows 2 and 6.
            if (ciV is ViewGroup) {
                (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_complete) as? TextView)?.let { tv ->
                    tv.text = "${detailAdItem.campaignItems.count { it.payYn }}"
                }
                (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_size) as? TextView)?.let { tv ->
                    tv.text = "${detailAdItem.campaignItems.size}"
                }
            }
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_items) as? ViewGroup)?.visibility = View.VISIBLE
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_item_count) as? ViewGroup)?.visibility = View.VISIBLE
            if (detailAdItem.campaignItems.size < 5) {  // 4개 이하이면 접기 아이콘을 숨김
                (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_icon))?.visibility = View.GONE
            } else {
                rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_icon)?.visibility = View.VISIBLE
                // Folded shows the down arrow and unfolded shows the up arrow.
                rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_icon)?.setBackgroundResource(if (fold) ResourceIds.drawable.down_arrow_lighter else ResourceIds.drawable.com_tnk_offerwall_up_arrow_lighter)
            }
            // Set again on each redraw, replacing the previous listener, so each click redraws the
            // list with the fold flag inverted.
            rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_icon)?.setOnClickListener {
                drawActionItem(!fold)
            }
        } else {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_items) as? ViewGroup)?.visibility = View.GONE
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_action_item_count) as? ViewGroup)?.visibility = View.GONE
            return
        }
    }

    /**
     * Turns each newline-separated line into a list item before building bullets. For example,
     * "a\nb" becomes <ul><li>a</li><li>b</li></ul>, and an empty line gives an empty item.
     */
    fun joinDesc(script:String):CharSequence {
        // List 변환
        val list = script.split("\n")
        // html 변환
        var html = "<ul>";
        for (str in list) {
            html = html + "<li>" + str + "</li>";
        }
        return Utils.makeBulletSpannableV2(html+"</ul>")
    }

    /**
     * Shows actionInfo.actionDesc as bullets and decides whether it starts folded. With an empty
     * description, the whole info block is hidden.
     */
    fun joinDetail() {
        // 참여 정보
        if (!TextUtils.isEmpty(actionInfo.actionDesc)) {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_app_info_layout) as? ConstraintLayout)?.setVisibility(View.VISIBLE)
            val lineList = actionInfo.actionDesc.split(Regex("\n"))

            var appDesc = StringBuilder()
            // Reset here so a later call does not keep an earlier fold state.
            descTruncated = false
            // 설명이 길면 접힌 상태로 표시
            for (i in lineList.indices) {
                appDesc.append(lineList[i])
                // Folding starts once the 5th line is reached and more lines follow, or once the
                // collected text including newlines passes 150 characters. Five short lines stay
                // unfolded, while six fold. appDesc itself is only used for this test.
                if ((i >= 4 && i != lineList.size - 1) || appDesc.length > 150) {
                    descTruncated = true
                    break
                }
                appDesc.append("\n")
            }

            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_app_desc) as? TextView)?.let {
                // The full text is always set; folding is done only by limiting maxLines to 3,
                // with 99 as the unfolded limit.
                it.text = joinDesc(actionInfo.actionDesc)
                it.maxLines = if (descTruncated) 3 else 99
            }
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_join_desc_fold) as? LinearLayout)?.let {
                it.visibility = if (descTruncated) View.VISIBLE else View.GONE
                // Flips the fold state and updates the line limit, the label ("펼치기" while folded,
                // "접기" while open) and the arrow to match.
                it.setOnClickListener {
                    descTruncated = !descTruncated
                    (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_app_desc) as? TextView)?.let {
                        it.maxLines = if (descTruncated) 3 else 99
                    }
                    (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_join_desc_script) as? TextView)?.let {
                        it.text = if (descTruncated) "펼치기" else "접기"
                    }
                    rootView.findViewById<View>(ResourceIds.id.com_tnk_off_join_desc_icon)?.setBackgroundResource(if (descTruncated) ResourceIds.drawable.down_arrow_lighter else ResourceIds.drawable.com_tnk_offerwall_up_arrow_lighter)
                }
            }
        } else {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_app_info_layout) as? ConstraintLayout)?.setVisibility(View.GONE)
            return
        }
    }

    /*
    참여 유의사항
     */
    private fun joinDescription() {

        // Runs only when the notice view exists. A null joinDesc falls back to the web or app
        // resource text, chosen by isWebContents; otherwise it builds the same bullet list as
        // joinDesc.
        if ((rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_join_desc) as? TextView) != null) {
            val joinDescText = actionInfo.joinDesc
            val _mstr: String = if (Utils.isNull(joinDescText)) {
                if (isWebContents(detailAdItem)) Resources.getResources().extra_text_web else Resources.getResources().extra_text_app
            } else {
                var html = "<ul>"
                for (str in joinDescText.split("\n")) {
                    html = html + "<li>" + str + "</li>"
                }
                html + "</ul>"
            }
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_join_desc) as? TextView)?.text = Utils.makeBulletSpannableV2(_mstr)
        }
    }

    /**
     * 확인하기 버튼 처리
     */
    private fun setupConfirmButton(button: View?) {

        // A layout without a confirm button gets no label setup and no click listener.
        button?: return

        // A button label needs both a non-null btn_lbl and a TextView for it. "{unit}" is replaced
        // by the point unit before HTML parsing, so "Get 100{unit}" with unit "P" shows "Get
        // 100P".
        if (!Utils.isNull(actionInfo.btn_lbl) && rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_confirm_desc) is TextView) {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_confirm_desc) as? TextView)?.visibility = View.VISIBLE
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_confirm_desc) as? TextView)?.text = Utils.fromHtml("${actionInfo.btn_lbl}".replace("{unit}", detailAdItem.pointUnit))

            // 버튼 문구에 point unit 이 포함되므로 하단 포인트 표시는 비노출 처리
            comTnkOffDetailTvConfirmPoint?.visibility = View.GONE
            comTnkOffDetailTvConfirmUnit?.visibility = View.GONE
            comTnkOffDetailTvConfirmIcon?.visibility = View.GONE
            comTnkOffDetailTvConfirmMulti?.visibility = View.GONE
            comTnkOffDetailTvConfirmCampaign?.visibility = View.GONE
        } else {
            (rootView.findViewById<View>(ResourceIds.id.com_tnk_off_detail_confirm_desc) as? TextView)?.visibility =
                View.GONE
            // 포인트, 단위, 멀티포인트, 캠페인에 대한 모습 컨트롤
            setViewItem(
                true,
                comTnkOffDetailTvConfirmPoint,
                null,
                comTnkOffDetailTvConfirmUnit,
                comTnkOffDetailTvConfirmIcon,
                comTnkOffDetailTvConfirmMulti,
                comTnkOffDetailTvConfirmCampaign,
                null
            )
        }

        // Goes through the companion handler d, which passes contentShown and adEventListener to
        // the event handler.
        button.setOnClickListener { d(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is made full screen here, where the dialog and its window exist.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view as ViewGroup
        // Recreated by the system (rotation, process restore) without showDetail: no ad to show.
        if (!::detailAdItem.isInitialized) {
            // Returns right after dismiss so initDetailView never runs without an ad.
            dismiss()
            return
        }

        initDetailView()
    }

    fun customClose() {

        dismiss()
    }

    /**
     * Uses the "layoutId" argument set by newInstance, or the configured default layout when no
     * arguments exist. An arguments bundle without that key gives 0, because Bundle.getInt
     * defaults to 0.
     */
    val layoutId: Int
        get() {
            val args = arguments
            if (args != null) {
                return args.getInt("layoutId")
            }
            return TnkAdConfig.layoutConfig.adDetailLayout
        }

    /**
     * The ad and handler are stored before show, so they are ready when onViewCreated runs; the
     * app id is used as the fragment tag.
     */
    fun showDetail(
        fragmentManager: FragmentManager,
        adItem: AdListVo,
        onDismiss: () -> Unit,
        eventHandler: AdEventHandler
    ) {
        detailAdItem = adItem
        this.eventHandler = eventHandler
        show(fragmentManager, "${adItem.appId}")
    }

    /**
     * a, b and d are static click handlers that receive the fragment and the clicked view.
     */
    companion object {
        /** The close control. */
        @JvmStatic
        fun a(fragment: AdListDetailViewDialogFragment, view: View?) = fragment.customClose()

        /** "My menu": the join history. */
        @JvmStatic
        fun b(fragment: AdListDetailViewDialogFragment, view: View?) = fragment.navi.moveToMyMenu(3)

        /** The confirm button: the ad is joined. */
        @JvmStatic
        fun d(fragment: AdListDetailViewDialogFragment, view: View?) =
            fragment.eventHandler.onClickConfirm(fragment.detailAdItem, fragment.contentShown, fragment.adEventListener)

        /**
         * Stores the layout id in the arguments so that layoutId can read it.
         */
        fun newInstance(layoutId: Int): AdListDetailViewDialogFragment {
            val args = Bundle()
            args.putInt("layoutId", layoutId)
            val fragment = AdListDetailViewDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The original amount formatted as currency; setViewItem shows it struck through.
     */
    val orgMntPoint: String
        get() = Resources.getResources().formatCurrency(detailAdItem.org_pnt_amt)

    val rewardPoint: String
        get() = Resources.getResources().formatCurrency(detailAdItem.pointAmount)

    // 포인트, 단위, 아이콘, 멀티리워드, 영수증, 캠페인 표시 설정
    fun setViewItem(
        useWhiteIcon: Boolean,
        pointView: TextView?,
        orgMntPointView: TextView?,
        unitTextView: TextView?,
        unitIconView: View?,
        multiRewardView: TextView?,
        campaignView : TextView?,
        receipt: TextView?
    ) {
        // Runs in two passes. The first picks the unit icon from usePointUnit and pointEffectType
        // and stops if the fragment is detached. The second chooses between the receipt label and
        // the point views. A pointEffectType of 1 forces the unit icon and text visible, and 2
        // hides both; either one overrides usePointUnit.
        val config = TnkAdConfig
        // unit표시
        if (config.usePointUnit) {
            unitIconView?.setVisibility(View.GONE)
        } else {
            if (!config.usePointUnit) {
                unitIconView?.setVisibility(View.VISIBLE)
                // The confirm button passes true and gets the white icon, while the header passes
                // false.
                if (useWhiteIcon) {
                    val iconDrawable = config.pointIconDrawableWhite
                    if (iconDrawable != null) {
                        val iv = unitIconView
                        (iv as? ImageView)?.setImageDrawable(iconDrawable)
                    }
                } else {
                    val iconDrawable = config.pointIconDrawable
                    if (iconDrawable != null) {
                        val iv = unitIconView
                        (iv as? ImageView)?.setImageDrawable(iconDrawable)
                    }
                }
            }
        }

        when (config.pointEffectType) {
            1 -> {
                unitIconView?.setVisibility(View.VISIBLE)
                unitTextView?.setVisibility(View.VISIBLE)
            }
            2 -> {
                unitIconView?.setVisibility(View.GONE)
                unitTextView?.setVisibility(View.GONE)
            }
        }

        // A detached fragment keeps only the first-pass unit state.
        val context = context ?: return

        //설치형
        if(receipt != null && isInstallComplete(detailAdItem, context) && !detailAdItem.campaignItems.last().payYn) {
            receipt.text = "확인하고 리워드 받기"
            receipt.visibility = View.VISIBLE
             pointView?.visibility = View.GONE
             orgMntPointView?.visibility = View.GONE
             unitTextView?.visibility = View.GONE
             multiRewardView?.visibility = View.GONE
             campaignView?.visibility = View.GONE
        } else {
            pointView?.visibility = View.VISIBLE
            receipt?.visibility = View.GONE
            orgMntPointView?.visibility = View.VISIBLE
            unitTextView?.visibility = View.VISIBLE
            multiRewardView?.visibility = View.VISIBLE

                // A non-zero original amount is shown struck through and hides the campaign label.
                // That hiding happens inside the let, so the confirm call, which passes no
                // original-amount view, leaves its campaign view unchanged.
                if (detailAdItem.org_pnt_amt != 0L) {
                    orgMntPointView?.let {
                        it.visibility = View.VISIBLE
                        it.text = orgMntPoint
                        // OR-ing the flag keeps the existing paint flags.
                        it.paintFlags = it.paintFlags or  Paint.STRIKE_THRU_TEXT_FLAG

                        campaignView?.visibility = View.GONE
                    }
                } else {
                    orgMntPointView?.visibility = View.GONE

                    campaignView?.let {
                        it.visibility = View.VISIBLE
                        it.text = getCampaignName(detailAdItem)
                    }
                }

            if(detailAdItem.multiYn) {
                multiRewardView?.visibility = View.VISIBLE
            } else {
                multiRewardView?.visibility = View.GONE
            }
            pointView?.text = rewardPoint

            // unit표시
            if (config.usePointUnit) {
                unitTextView?.let { tv2 ->
                    tv2.text = detailAdItem.pointUnit
                    tv2.visibility = View.VISIBLE
                }

                unitIconView?.visibility = View.GONE
            } else {
                unitTextView?.visibility = View.GONE
                unitIconView?.visibility = View.VISIBLE
            }

            when (config.pointEffectType) {
                1 -> {
                    unitIconView?.visibility = View.VISIBLE
                    unitTextView?.visibility = View.VISIBLE
                }
                2 -> {
                    unitIconView?.visibility = View.GONE
                    unitTextView?.visibility = View.GONE
                }
            }
        }
    }
}
