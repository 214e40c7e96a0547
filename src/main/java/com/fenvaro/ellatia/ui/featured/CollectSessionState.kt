/*
 * Suspends while passing every session state emission to a new InitDataCollector bound to the
 * given fragment.
 */
package com.fenvaro.ellatia.ui.featured

import app.cache.SessionCache

/** 监听 SessionCache.sessionStateRef，委托给 InitDataCollector。 */
suspend fun collectSessionState(fragment: FeaturedFragment) {
    SessionCache.sessionStateRef.collect(InitDataCollector(fragment))
}
