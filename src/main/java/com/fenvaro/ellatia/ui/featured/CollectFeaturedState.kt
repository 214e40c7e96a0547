/*
 * Suspends while passing every featuredState emission from the fragment's view model to a new
 * FeaturedStateCollector.
 */
package com.fenvaro.ellatia.ui.featured

/**
 * 监听 ViewModel 的 featuredState，委托给 FeaturedStateCollector。
 */
suspend fun collectFeaturedState(fragment: FeaturedFragment) {
    fragment.viewModel.featuredState.collect(FeaturedStateCollector(fragment))
}
