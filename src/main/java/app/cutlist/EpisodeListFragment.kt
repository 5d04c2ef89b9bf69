package app.cutlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.FunctionAdapter

/**
 * EpisodeListFragment
 *
 * 에피소드 목록을 보여주는 화면.
 */
class EpisodeListFragment : Fragment() {

    // 함수를 LiveData Observer로 감싸는 어댑터
    class FunctionObserver(
        val function: (Any?) -> Any?,
    ) : Observer<Any?>, FunctionAdapter {

        /**
         * Equality goes by the wrapped function, so two wrappers of the same function count as one
         * observer, e.g. for removal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Kept in step with equals by hashing the same function.
         */
        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    // ViewModel 소유자로 이 화면 자신을 돌려줌
    class OwnerProvider(val host: EpisodeListFragment) : () -> Any? {
        override fun invoke(): Any? = host
    }

    /**
     * Throws ClassCastException if the provided owner is not a ViewModelStoreOwner.
     */
    class ViewModelOwnerProvider(val owner: OwnerProvider) : () -> Any? {
        override fun invoke(): Any? = owner.invoke() as ViewModelStoreOwner
    }

    class ViewModelStoreProvider(val storeOwner: Lazy<Any>) : () -> Any? {
        override fun invoke(): Any? = (storeOwner.value as ViewModelStoreOwner).viewModelStore
    }

    /**
     * Owners without a default factory get empty extras rather than an error.
     */
    class CreationExtrasProvider(val storeOwner: Lazy<Any>) : () -> Any? {
        override fun invoke(): Any? {
            val v = storeOwner.value as ViewModelStoreOwner
            // The lazy owner is resolved on first call, not at construction.
            return if (v is HasDefaultViewModelProviderFactory) v.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
