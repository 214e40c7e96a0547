/*
 * Role of an application that configures the in-house promotion (promoted apps between
 * interstitials); it also fixes the ad frequency at 2.
 */
package app.consent;

public interface IAdsHelperConfig {
}
