/*
 * STAND-IN (shape only) for the Mobile Ads SDK's bidding adapter base; settings.MultiPurposeHandler
 * names it and no app code builds one.
 */
package adapters;

public interface AdapterHolder {
}
