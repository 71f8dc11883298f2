package c6

import kotlin.jvm.internal.FunctionReferenceImpl

class e_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        val k = e_2(
            2, h_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }

    /**
     * Arguments arrive untyped. id must be a Number, narrowed to Long, and prev an i_2 or null,
     * otherwise the cast throws.
     */
    override fun invoke(id: Any?, prev: Any?): Any? {
        val idValue = (id as Number).toLong()
        val prevValue = prev as i_2?
        // static read whose value is not used
        h_2.a
        return i_2(idValue, prevValue, 0)
    }
}
