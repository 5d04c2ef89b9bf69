/*
 * Gives one class two unrelated roles through shared untyped fields, so the constructor used
 * decides which later casts succeed. The first constructor indexes class protos by their resolved
 * id so that e can look them up. The second prepares an adjacency map in nameResolver, and visit
 * walks it to give a dependency-first order.
 */
package deserialization

import J8.l
import L8.d_2
import b9.h_2
import b9.i_2
import b9.q_2
import java.util.concurrent.CopyOnWriteArrayList
import p8.U_2
import x.g_2

class ClassResolver : i_2 {

    val container: Any

    val nameResolver: Any

    var classLoaderCallback: Any? = null

    var classProtos: Any? = null

    constructor(proto: l, resolver: d_2, version: K8.a_2, callback: q_2) {
        this.container = resolver
        this.nameResolver = version
        this.classLoaderCallback = callback
        val classList: List<J8.b_2> = proto.g
        // associateBy keeps the last proto when two resolve to the same id, and it yields the
        // LinkedHashMap that e casts to.
        this.classProtos = classList.associateBy { b9.E_2.a(container as d_2, it.e) }
    }

    constructor() {
        this.container = T.d_2<Any>(10)
        this.nameResolver = g_2<Any, Any>()
        this.classLoaderCallback = ArrayList<Any>()
        this.classProtos = HashSet<Any>()
    }

    constructor(list: CopyOnWriteArrayList<*>, flag: Boolean) {
        this.nameResolver = list
        this.container = if (flag) d2.b_2() else d2.a_2()
    }

    // Depth-first ordering: dependencies are appended before the node itself,
    // nodes on the current path are tracked to detect cycles.
    fun visit(o: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        // Already emitted nodes are skipped, so a shared dependency appears once in the output.
        if (list.contains(o)) {
            return
        }
        // Example: with A→B and B→A, visit(A) marks A and visits B, and B reaches A while it is
        // still marked, so it throws.
        if (set.contains(o)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(o)
        @Suppress("UNCHECKED_CAST")
        val list2 = (nameResolver as g_2<Any?, Any?>)[o] as ArrayList<*>?
        if (list2 != null) {
            val n = list2.size
            for (i in 0 until n) {
                visit(list2[i], list, set)
            }
        }
        // The mark is cleared after the subtree, so a node reached again by another path is not
        // taken for a cycle.
        set.remove(o)
        list.add(o)
    }

    override fun e(classId: O8.b_2): h_2? {
        @Suppress("UNCHECKED_CAST")
        val value = (classProtos as LinkedHashMap<Any?, Any?>)[classId] as J8.b_2? ?: return null
        val resolver = container as d_2
        val version = nameResolver as K8.a_2
        (classLoaderCallback as q_2).invoke(classId)
        return h_2(resolver, value, version, U_2.t0)
    }
}
