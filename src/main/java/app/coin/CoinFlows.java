/*
 * One static flow, created at class load, shared under two names.
 */
package app.coin;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class CoinFlows {
    
    public static final MutableSharedFlow coinFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    // 与 coinFlow 指向同一个实例
    public static final MutableSharedFlow coinFlowAlias = CoinFlows.coinFlow;
}
