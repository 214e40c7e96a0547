/* STAND-IN for an internal class of the Firebase sessions SDK (not served here). */
package app.sessions;

public class LifecycleBinder {}
