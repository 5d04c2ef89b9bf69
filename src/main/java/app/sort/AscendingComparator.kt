/*
 * Singleton comparator that orders values by their own compareTo; reversed() returns the
 * DescendingComparator singleton.
 */
package app.sort

import java.util.Comparator

/** 오름차순 [Comparator]입니다. */
object AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
