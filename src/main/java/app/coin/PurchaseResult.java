/*
 * Value wrapper around a purchase response. Its equality, hash and text all treat the result as a
 * success carrying that response.
 */
package app.coin;

import com.fenvaro.ellatia.entity.PurchaseCoinResponse;

/**
 * 购买结果数据类
 */
public final class PurchaseResult {
    
    public final PurchaseCoinResponse purchaseCoinResponse;
    
    public PurchaseResult(PurchaseCoinResponse purchaseCoinResponse) {
        this.purchaseCoinResponse = purchaseCoinResponse;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PurchaseResult) {
                PurchaseResult other = (PurchaseResult) o;
                other.getClass();
                if (purchaseCoinResponse.equals(other.purchaseCoinResponse)) return true;
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Mixes in the hash of a constant true, matching the success=true shown by toString, so
        // results with equal responses get equal hashes.
        int trueHash = Boolean.hashCode(true) * 31;
        return purchaseCoinResponse.hashCode() + trueHash;
    }
    
    @Override
    public final String toString() {
        return "PurchaseResult(success=true, purchaseCoinResponse=" + purchaseCoinResponse + ")";
    }
}
