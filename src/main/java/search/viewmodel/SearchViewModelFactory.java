/*
 * Ignores modelClass and returns a new SearchViewModel on every call.
 */
package search.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for {@link SearchViewModel}, which takes no arguments.
 */
public class SearchViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast holds only when modelClass is SearchViewModel or a supertype of it.
        // Any other class fails with ClassCastException where the result is used.
        @SuppressWarnings("unchecked")
        T viewModel = (T) new SearchViewModel();
        return viewModel;
    }
}
