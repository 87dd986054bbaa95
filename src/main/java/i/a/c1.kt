package i.a

internal abstract class c1<out J : y0>(
    @JvmField val h_2: J
) : t(), i0, t0 {
    override fun b(): h1? = null
    override fun a(): Boolean = true
    override fun c() {
        val jobSupport = h_2 as d1
        while (true) {
            val state = jobSupport.B()
            // When the job has a single node, the job's state is that node itself rather than a
            // list.
            if (state is c1<*>) {
                // the job's state is this single node: replace it with the empty state
                if (state !== this) return
                // If the CAS fails, the state changed concurrently, and the loop reads it again.
                if (d1.e.compareAndSet(jobSupport, state, e1.g)) return
            } else {
                if (state is t0 && state.b() != null) {
                    // unlink this node from the job's list
                    var next: Any?
                    var node: i.a.a.j_2
                    var removed: i.a.a.o
                    do {
                        next = i()
                        // A removed marker as next means this node is already unlinked.
                        if (next is i.a.a.o) return
                        if (next === this) return
                        node = next as i.a.a.j_2
                        // The removed marker is created once per node and cached, so retries reuse
                        // it.
                        removed = node._removedRef as i.a.a.o?
                            ?: i.a.a.o(node).also { i.a.a.j_2.g_2.lazySet(node, it) }
                    } while (!i.a.a.j_2.e.compareAndSet(this, next, removed))
                    node.g(null)
                }
                return
            }
        }
    }
}
