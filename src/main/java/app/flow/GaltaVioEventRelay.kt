package app.flow

import androidx.lifecycle.LifecycleObserver
import app.util.UrlSigner
import app.web.ActivityHost
import app.web.EventListener
import kr.veltefen.naswallkit.GaltaVioActivity
import kr.veltefen.naswallkit.define.GaltaVioError
import app.flow.ActionHandler

/**
 * The three fields are reinterpreted per constructor: event callbacks expect the activity form.
 * (The merged class also reported an unidentified network library's responses (o3.d0_2/o3.m3_2:
 * a reporter constructor and j); that half is not in this build.)
 */
internal class GaltaVioEventRelay(
    private val eventTarget: Any,
    private val activityRef: Any,
    private val activityState: Any,
) : EventListener {

    constructor(
        viewModel: ActionHandler,
        activity: GaltaVioActivity,
        viewModelLazy: Lazy<ActionHandler>,
    ) : this(viewModel as Any, activity as Any, viewModelLazy as Any)

    // 1. 태그 저장 후 창에 적용
    override fun onTagChanged(host: ActivityHost, value: String) {
        // Reading the Lazy here may create the view model at this point, if it does not exist yet.
        val state = (activityState as Lazy<ActionHandler>).value
        state.tag = value
        val window = (activityRef as GaltaVioActivity).window
        UrlSigner.applyToWindow(window, value)
    }

    // 2. 준비 완료 표시 후 핸들러 호출
    override fun onReady(host: ActivityHost) {
        val state = eventTarget as ActionHandler
        state.resumed = true
        val id = (activityRef as GaltaVioActivity).id
        val handlers = GaltaVioActivity.handlers
        // Handlers are looked up by activity id; if none is registered, the event is dropped
        // silently.
        if (handlers.containsKey(id)) {
            handlers[id]?.starter?.invoke()
        }
    }

    // 3. 에러 처리
    override fun onError(host: ActivityHost, error: GaltaVioError) {
        val id = (activityRef as GaltaVioActivity).id
        val handlers = GaltaVioActivity.handlers
        if (handlers.containsKey(id)) {
            handlers[id]?.errorHandler?.invoke(error)
        }
    }

    // 4. 액티비티 종료 처리
    override fun onClose(host: ActivityHost) {
        (activityRef as GaltaVioActivity).finish()
    }

    // 5. 생명주기 옵저버 등록
    override fun addLifecycleObserver(host: ActivityHost, observer: LifecycleObserver) {
        val state = eventTarget as ActionHandler
        // The observer is kept on the state before it is added, and the non-null read relies on
        // that assignment.
        state.lifecycleObserver = observer
        val lifecycle = (activityRef as GaltaVioActivity).lifecycle
        lifecycle.addObserver(state.lifecycleObserver!!)
    }
}
