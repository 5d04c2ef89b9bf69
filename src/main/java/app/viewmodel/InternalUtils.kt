/*
 * Groups a Parcelizer whose returned value depends on its kind with static helpers. The helpers
 * check strings, delete a directory's contents, guard segment casts against a closed sentinel, and
 * write a flat JSON object. Others wrap types with an origin type and create a lifecycle-bound
 * coroutine scope once per lifecycle. The helpers share no state. The scope helper relies on a
 * compare-and-set on the lifecycle's stored reference so concurrent callers end up with one scope.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzrl
import app.login.SafeParcelWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import supplier.Parcelizer
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException
import descriptors.ClassDescriptorImpl
import descriptors.TypeParameter
import types.FlexibleType
import types.FlexibleTypeWithOrigin
import types.GenreTabsBinding
import types.KotlinType
import types.SimpleType
import types.SimpleTypeWithOrigin
import types.UnwrappedType
import segments.ClosedSentinel
import segments.Segment
import resolve.DescriptorUtils
import descriptorutil.ClassDescriptorHelper
import builtins.SpecialNames

class InternalUtils(val kind: Int) : Parcelizer {
    /**
     * Kind 5 returns the first call's result converted to Int, and every other kind, including
     * DEFAULT_KIND 0, returns the second call's result.
     */
    override fun zza(): Any? = when (kind) {
        5 -> zzow.zzam().toInt()
        else -> zzrl.zzi()
    }

    companion object {
        const val DEFAULT_KIND: Int = 0

        const val PROTECTED_AND_PACKAGE = 0

        /**
         * Returns true at the first character whose code is 128 or more or which is a letter. For
         * example, "12-3" gives false, while "a1" and "é" give true, and an empty string gives
         * false.
         */
        fun hasLetterOrNonAscii(s: String): Boolean =
            s.any { it.code >= 128 || it.isLetter() }

        /**
         * Deletes the children of path depth-first but leaves path itself. A missing path returns
         * silently. Every child is attempted even after a failure, and only the first IOException
         * is rethrown at the end.
         */
        fun deleteRecursively(system: FileSystem, path: Path) {
            var firstException: IOException? = null
            val children = try {
                system.list(path)
            } catch (_: FileNotFoundException) {
                return
            }
            for (child in children) {
                try {
                    // A directory is emptied before its own delete, since deleting a non-empty
                    // directory would fail.
                    if (system.metadata(child).isDirectory) {
                        deleteRecursively(system, child)
                    }
                    system.delete(child)
                } catch (ioException: IOException) {
                    if (firstException == null) {
                        firstException = ioException
                    }
                }
            }
            firstException?.let { throw it }
        }

        /**
         * Throws IllegalStateException for the closed sentinel, compared by identity. Any other
         * non-Segment value fails at the cast instead.
         */
        fun asSegment(obj: Any?): Segment =
            if (obj === ClosedSentinel) {
                throw IllegalStateException("Does not contain segment")
            } else {
                @Suppress("UNCHECKED_CAST")
                obj as Segment
            }

        /**
         * Writes one flat object with values quoted as strings and null values bare, in HashMap
         * iteration order. For example, {a="1", b=null} yields {"a":"1","b":null}, possibly
         * reordered, and an empty map yields {}.
         */
        fun appendJsonMap(sb: StringBuilder, jsonMap: HashMap<String, String?>) {
            sb.append("{")

            var isFirst = true

            jsonMap.keys.forEach { key ->
                if (!isFirst) sb.append(",")

                val value = jsonMap[key]
                sb.append("\"").append(key).append("\":")
                if (value == null) {
                    sb.append("null")
                } else {
                    sb.append("\"").append(value).append("\"")
                }

                isFirst = false
            }

            sb.append("}")
        }

        fun isClosedSentinel(obj: Any?): Boolean = obj === ClosedSentinel

        /**
         * GenreTabsBinding is unwrapped recursively first. Then a null origin or one equal to
         * upper returns upper unchanged, and other values wrap a SimpleType or FlexibleType, with
         * any other kind throwing.
         */
        fun wrapWithOrigin(upper: UnwrappedType, origin: KotlinType?): UnwrappedType =
            when (upper) {
                is GenreTabsBinding -> wrapWithOrigin(upper.unwrap(), origin)
                else -> when {
                    origin == null || origin == upper -> upper
                    upper is SimpleType -> SimpleTypeWithOrigin(upper, origin)
                    upper is FlexibleType -> FlexibleTypeWithOrigin(upper, origin)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

        /**
         * True when the declaration is special with a real name, or when it is a type parameter
         * whose first class bound recursively passes the same test.
         */
        fun isSimpleType(type: KotlinType): Boolean {
            val decl = type.constructor().declarationDescriptor
            return (decl != null &&
                DescriptorUtils.isSpecial(decl) &&
                ClassDescriptorHelper.getFqName(decl as ClassDescriptorImpl) != SpecialNames.NO_NAME) ||
                (decl as? TypeParameter)?.let {
                    isSimpleType(SafeParcelWriter.getFirstClassBound(it))
                } == true
        }

        /**
         * The origin comes from unwrapOrNull, so for a type that is not GenreTabsBinding the
         * origin is null and q0 comes back unwrapped but without an origin.
         */
        fun wrapWithOriginOf(q0: UnwrappedType, type: KotlinType): UnwrappedType =
            wrapWithOrigin(q0, unwrapOrNull(type))

        fun unwrapOrNull(type: KotlinType): KotlinType? =
            when (type) {
                is GenreTabsBinding -> type.attachedType()
                else -> null
            }

        /**
         * Returns the stored scope if present. Otherwise it builds one with a SupervisorJob on
         * Main.immediate, and only the compare-and-set winner registers it and returns it, while a
         * loser loops and reads the winner's scope.
         */
        fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScopeImpl {
            lifecycle.apply {
                // Retry until a scope is stored; another thread may win the race.
                while (true) {
                    val holder = internalScopeRef
                    val scope = holder.reference.get() as LifecycleCoroutineScopeImpl?
                    if (scope != null) return scope
                    val newScope = LifecycleCoroutineScopeImpl(this, SupervisorJob() + Dispatchers.Main.immediate)
                    if (holder.reference.compareAndSet(null, newScope)) {
                        newScope.launch(Dispatchers.Main.immediate) {
                            // Only a DESTROYED lifecycle ranks below INITIALIZED, so a destroyed
                            // lifecycle cancels the scope instead of observing it.
                            if (newScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                                newScope.lifecycle.addObserver(newScope)
                            } else {
                                newScope.coroutineContext.cancel()
                            }
                        }
                        return newScope
                    }
                }
            }
        }
    }
}
