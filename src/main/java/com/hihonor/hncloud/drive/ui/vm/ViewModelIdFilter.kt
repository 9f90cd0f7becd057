/*
 * Lets a TokenHolder through only when its token equals the list view model's token at emit time;
 * all others are dropped.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlinx.coroutines.flow.FlowCollector
import unnamed.TokenHolder

class ViewModelIdFilter(
    private val upstream: FlowCollector<TokenHolder>,
    private val viewModel: BaseDriveListViewModel,
) : FlowCollector<TokenHolder> {
    override suspend fun emit(value: TokenHolder) {
        if (value.token == viewModel.token)  upstream.emit(value)
    }

}
