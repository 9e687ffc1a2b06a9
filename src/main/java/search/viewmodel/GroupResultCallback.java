/*
 * Publishes a non-empty group search result through groupResult, which SearchViewModel exposes as
 * groupResultLive.
 */
package search.viewmodel;

import com.android.business.SearchResult;

class GroupResultCallback extends SearchViewModel.SearchCallback{
    SearchViewModel viewModel;

    GroupResultCallback(SearchViewModel viewModel, int position) {
        viewModel.super(position);
        this.viewModel = viewModel;
    }

    @Override
    protected void onResult(SearchResult result) {
        viewModel.groupResult.setValue(result);
    }
}
