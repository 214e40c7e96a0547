/*
 * STAND-IN (shape only) for an internal type of a library that is not served here (DataStore):
 * one of its flow collectors, whose suspending emit app.library.FlowCollectContinuation re-enters
 * on resume. No app code builds one.
 */
package l0;

public abstract class t_2 implements kotlinx.coroutines.flow.FlowCollector {
}
