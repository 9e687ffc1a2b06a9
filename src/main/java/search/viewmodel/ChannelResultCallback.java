/*
 * Sends a non-empty channel search result to the view model's channelResult. SearchCallback
 * handles errors and empty results.
 */
package search.viewmodel;

import com.android.business.SearchResult;

class ChannelResultCallback extends SearchViewModel.SearchCallback {
    SearchViewModel viewModel;

    ChannelResultCallback(SearchViewModel viewModel, int position) {
        viewModel.super(position);
        this.viewModel = viewModel;
    }

    @Override
    protected void onResult(SearchResult result) {
        viewModel.channelResult.setValue(result);
    }
}
