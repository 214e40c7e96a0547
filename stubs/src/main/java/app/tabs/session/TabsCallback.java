/* STAND-IN for the Custom Tabs callback interface (androidx.browser, not served here). */
package app.tabs.session;

public interface TabsCallback {}
