/*
 * Turns the adapted call into a suspending invocation, using e to pick between two P_2 routines.
 * Any non-fatal throwable is handed to P_2.r.
 */
package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class l_2(
    requestFactory: I_2,
    callFactory: ba.d_2,
    converter: Converter<*, *>,
    val d: CallAdapter<Any?, Call<Any?>>,
    val e: Boolean
) : m_2<Any?, Any?>(requestFactory, callFactory, converter) {
    @Suppress("UNCHECKED_CAST")
    override fun a(call: t_2<Any?>, args: Array<Any?>): Any? {
        val adapted: Call<Any?> = d.adapt(call)
        // A suspend function receives its Continuation as the final argument, so the last element
        // is taken.
        val continuation = args[args.size - 1] as Continuation<Any?>
        return try {
            if (this.e) {
                P_2.c(adapted as Call<Unit?>, continuation)
            } else {
                P_2.b(adapted, continuation)
            }
        } catch (error: VirtualMachineError) {
            // VM errors, ThreadDeath and linkage errors are rethrown untouched.
            throw error
        } catch (error: ThreadDeath) {
            throw error
        } catch (error: LinkageError) {
            throw error
        } catch (error: Throwable) {
            // Other throwables go to P_2.r, and the method then reports COROUTINE_SUSPENDED.
            P_2.r(error, continuation)
            COROUTINE_SUSPENDED
        }
    }
}
