package i.a

internal abstract class l0 : x() {
    @JvmField var f = 0L
    @JvmField var g = false
    @JvmField var h_2: i.a.a.b<g0<*>>? = null

    public fun u(unconfined: Boolean) {
        f += s(unconfined)
        if (!unconfined) g = true
    }

    /**
     * This is true once at least one unconfined use is counted, since that alone adds 1 shl 32.
     */
    public fun v(): Boolean = f >= s(true)


    public fun r(unconfined: Boolean) {
        f -= s(unconfined)
        // Shutdown happens only when the count reaches zero or below and a confined use has been
        // registered.
        if (f > 0) return
        // a shared loop is shut down once it is no longer used
        if (g) {
            val m = this as m0
            n1.a.set(null)
            m._isCompleted = 1
            // close the task queue
            while (true) {
                val queue = m._queue
                if (queue == null) {
                    // A failed CAS means the queue was set concurrently, so the loop retries with
                    // the new value.
                    if (m0.i_3.compareAndSet(m, null, o0.b)) break
                } else if (queue is i.a.a.l_2<*>) {
                    queue.b()
                    break
                } else if (queue === o0.b) {
                    break
                } else {
                    val closed = i.a.a.l_2<Runnable>(8, true)
                    closed.a(queue as Runnable)
                    if (m0.i_3.compareAndSet(m, queue, closed)) break
                }
            }
            // run what is left in the loop
            while (m.B() <= 0L) {
            }
            // hand the delayed tasks over to c0
            val now = System.nanoTime()
            while (true) {
                val delayed = m._delayed as m0.c? ?: return
                val task = synchronized(delayed) {
                    if (delayed._size > 0) delayed.c(0) else null
                } as m0.b? ?: break
                c0.l.C(now, task)
            }
        }
    }

    /**
     * Unconfined uses are counted in the upper 32 bits and other uses in the lower bits. For
     * example, two confined uses and one unconfined use give 4294967298.
     */
    public fun s(unconfined: Boolean) =
        if (unconfined) (1L shl 32) else 1L

    public fun t(task: g0<*>) {
        val queue = h_2 ?: i.a.a.b<g0<*>>().also {
            h_2 = it
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps the index, which requires the capacity to be a power of two. For example,
        // tail 7 with size 8 becomes 0.
        queue.c = (tail + 1) and (elements.size - 1)
        val head = queue.b
        // Tail meeting head after an insert means full, and the queue is grown at once, so it
        // never stays in that state.
        if (queue.c == head) {
            // queue is full: double its capacity
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With size 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 move to 5..7. Head
            // then becomes 0 and tail becomes 8.
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            current.copyInto(grown, current.size - head, endIndex = head)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    public fun w(): Boolean {
        val queue = h_2 ?: return false
        val head = queue.b
        var first: g0<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            // The slot is cleared so the array does not keep the task reachable after it is taken.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            first = element as g0<*>
        }
        val task = first ?: return false
        task.run()
        return true
    }
}
