/*
 * Singleton comparator that swaps the compareTo operands to sort largest first; reversed() returns
 * AscendingComparator.
 */
package app.sort

import java.util.Comparator

/** 내림차순 [Comparator]입니다. */
object DescendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
