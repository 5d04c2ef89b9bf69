/*
 * Serves two roles over two untyped fields. As a Retrofit converter it decodes a response body
 * through a Serializer and a descriptor, and as a task listener it removes a completion source
 * from v_2's b once the task finishes.
 */
package app.retrofit

import app.retrofit.Serializer.FormatSerializer
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseBodyConverter : Converter<ResponseBody, Any?>, OnCompleteListener<Any?> {

    val delegate: Any?
    val value: Any?

    constructor(type: serialization.Serializer, serializer: FormatSerializer) {
        this.value = type
        this.delegate = serializer
    }

    constructor(fragmentInjector: v_2, completionSource: TaskCompletionSource<Any?>) {
        this.delegate = fragmentInjector
        this.value = completionSource
    }

    /**
     * Needs the first constructor, since delegate and value are cast to Serializer and descriptor.
     */
    override fun convert(responseBody: ResponseBody): Any? {
        return (delegate as Serializer).deserialize(value as serialization.Serializer, responseBody)
    }

    /**
     * Runs on any completion, so the source is removed whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (delegate as v_2).b.remove(value as TaskCompletionSource<*>)
    }
}
