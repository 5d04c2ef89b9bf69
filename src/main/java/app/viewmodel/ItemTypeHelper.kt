/*
 * Supplies a kind-dependent value through Parcelizer and groups static lookups: wrapping reflected
 * annotations, mapping zero-based ids, and resolving a Pricing by id.
 */
package app.viewmodel

import names.FqName
import app.wall.data.Pricing
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzrr
import supplier.Parcelizer
import reflection.ClassIdConverter
import reflection.JavaAnnotation

class ItemTypeHelper(val kind: Int) : Parcelizer {
    override fun zza(): Any? = when (kind) {
        3 -> zzrr.zzb()
        else -> zzow.zzay()
    }

    companion object {
        const val DEFAULT_KIND: Int = 0

        /**
         * Compares each annotation's class id as a single FqName and wraps only the first match.
         * It returns null when none matches.
         */
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): JavaAnnotation? {
            val annotation = annotations.firstOrNull {
                val classId = ClassIdConverter.toClassId(it.annotationClass.java)
                classId.asSingleFqName() == fqName
            }

            return annotation?.let { JavaAnnotation(it) }
        }

        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<JavaAnnotation> =
            ArrayList<JavaAnnotation>(annotations.size).apply {
                for (annotation in annotations) {
                    add(JavaAnnotation(annotation))
                }
            }

        // Maps a zero-based id to its one-based value; unknown ids fall back to 1.
        fun findOneBasedValue(id: Int): Int {
            // For example, id 0 gives 1 and id 2 gives 3, while id 3 or -1 falls through the loop
            // to 1.
            for (value in intArrayOf(1, 2, 3)){
                if (value - 1 == id) {
                    return value
                }
            }
            return 1
        }

        /**
         * Takes the first Pricing whose id matches and throws IllegalArgumentException when none
         * does.
         */
        fun fromId(id: Int): Pricing =
            Pricing.all.find { it.id == id }
                ?: throw IllegalArgumentException("알 수 없는 ID: $id")
    }
}
