/*
 * One static flow, created at class load, shared under two names.
 */
package app.coin;

import B9.T_2;
import B9.U_2;

public abstract class CoinFlows {
    
    public static final T_2 coinFlow = U_2.b(7);
    // 与 coinFlow 指向同一个实例
    public static final T_2 coinFlowAlias = CoinFlows.coinFlow;
}
