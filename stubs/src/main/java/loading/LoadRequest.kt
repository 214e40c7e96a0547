/*
 * STAND-IN (shape only): the request that app.coroutine.Fetcher's loader takes (see Fetcher.kt);
 * its library is not known. Nothing in the app builds one.
 */
package loading

interface LoadRequest
