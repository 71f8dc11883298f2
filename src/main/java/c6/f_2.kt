package c6

import kotlin.jvm.internal.FunctionReferenceImpl

class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * Single shared instance of arity 2, matching invoke's two arguments, and bound to the
         * same descriptor as e_2.
         */
        @JvmField
        val k = f_2(
            2, h_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }

    override fun invoke(id: Any?, prev: Any?): Any? {
        val idValue = (id as Number).toLong()
        val prevValue = prev as i_2?
        // static read whose value is not used
        h_2.a
        return i_2(idValue, prevValue, 0)
    }
}
