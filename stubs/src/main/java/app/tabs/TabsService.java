/* STAND-IN for the Custom Tabs service interface (androidx.browser, not served here). */
package app.tabs;

public interface TabsService {}
