/*
 * The featured state under the names the fragment reads: the episodes loaded so far, the error
 * message, and the size of the newest batch (the batch whose watch times order the next ones).
 */
package com.fenvaro.ellatia.ui.featured

import com.fenvaro.ellatia.entity.Episodes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

val FeaturedUiState.featuredEpisodes: List<Episodes> get() = episodes

val FeaturedUiState.error: String? get() = errorMsg

val FeaturedViewModel.expectedFirstBatchSize: Flow<Int>
    get() = featuredState.map { it.prevBatchSize }.distinctUntilChanged()
