/*
 * STAND-IN (shape only) for the Mobile Ads SDK's parcelled ad error (code, message, domain, cause,
 * response info); settings.MultiPurposeHandler names it and no app code builds one.
 */
package adinfo;

public final class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorInfo(int code, String message, String domain, Object cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
