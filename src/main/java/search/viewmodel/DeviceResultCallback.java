/*
 * Writes a device search result into the view model's deviceResult.
 */
package search.viewmodel;

import com.android.business.SearchResult;

class DeviceResultCallback extends SearchViewModel.SearchCallback {
    SearchViewModel viewModel;

    DeviceResultCallback(SearchViewModel viewModel, int position) {
        // An inner class of SearchViewModel needs an enclosing instance, which viewModel supplies
        // here.
        viewModel.super(position);
        this.viewModel = viewModel;
    }

    @Override
    protected void onResult(SearchResult result) {
        viewModel.deviceResult.setValue(result);
    }

}
