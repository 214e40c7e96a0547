/*
 * STAND-IN (shape only) for the WebView-support adapter type that qa.ReflectiveProxyHandler (the
 * webkit boundary proxy handler) keeps as its delegate; R8 narrowed the delegate to this type.
 * Nothing in the app builds one.
 */
package F2;

public class k_2 {
}
