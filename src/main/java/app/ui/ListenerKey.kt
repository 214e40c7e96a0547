/*
 * Identifies one collection of a PreferenceFlow: the mutex it waits on between reads.
 */
package app.ui

import kotlinx.coroutines.sync.Mutex

class ListenerKey(val mutex: Mutex)
