package app.model

abstract class OrderedLevel : Comparable<OrderedLevel> {

    // every instance compares as equal
    final override fun compareTo(other: OrderedLevel): Int {
        // The argument is ignored, so a stable sort keeps input order.
        val ERROR = Level.ERROR
        return ERROR.compareTo(ERROR)
    }
}
