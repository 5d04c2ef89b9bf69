package windowlayout

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to MulticastConsumer.accept, handed to the extensions layer as a layout callback.
class WindowLayoutInfoCallback(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function1<WindowLayoutInfo, Unit> {
    /**
     * The receiver must be a MulticastConsumer, or every callback fails with a ClassCastException.
     */
    override fun invoke(info: WindowLayoutInfo) {
        (receiver as MulticastConsumer).accept(info)
    }
}
