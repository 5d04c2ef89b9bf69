package app.cutlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.FunctionAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CutListFragment : Fragment() {
    /**
     * Equality and hash follow the wrapped function, so two observers wrapping the same function
     * count as the same observer when removing.
     */
    class FunctionObserver(val get: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return get == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = get

        override fun hashCode(): Int {
            return get.hashCode()
        }

        override fun onChanged(`object`: Any?) {
            get.invoke(`object`)
        }
    }

    class FragmentProvider(val cutListFragment: CutListFragment) : Function0<Any?> {
        override fun invoke(): Any? {
            return cutListFragment
        }
    }

    class StoreOwnerProvider(val provider: FragmentProvider) : Function0<Any?> {
        override fun invoke(): Any? {
            // The cast fails at first use unless the provided object is a ViewModelStoreOwner.
            return provider.invoke() as ViewModelStoreOwner
        }
    }

    /**
     * Reading the lazy owner defers resolving the store until a ViewModel is first requested.
     */
    class ViewModelStoreGetter(val owner: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
        override fun invoke(): Any? {
            return owner.value.viewModelStore
        }
    }

    class CreationExtrasGetter(val owner: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
        override fun invoke(): Any? {
            val any = owner.value

            // Owners without a default factory fall through to the fixed extras below instead of
            // failing.
            val factory = any as? HasDefaultViewModelProviderFactory
            if (factory != null) {
                val extras = factory.defaultViewModelCreationExtras

                return extras
            }
            // Owner provides no default extras
            return CreationExtras.Empty
        }
    }
}
