package com.fenvaro.ellatia.ui.featured

import com.fenvaro.ellatia.entity.Episodes

/**
 * Featured 页 UI 状态。
 * 用 val+copy 不可变语义。
 */
data class FeaturedUiState(
    val episodes: List<Episodes> = emptyList(),
    val isInitialLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val nextBatch: Int = 1,
    val errorMsg: String? = null,
    val prevBatchSize: Int = 0,
    val isLoaded: Boolean = false,
)
