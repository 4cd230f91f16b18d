/*
 * Searches the user's content and swaps between two navigation destinations, the recent searches
 * and the results, inside one NavHostFragment. Every text change goes through onQueryChanged,
 * which writes the query into the shared view model and then calls showFragment; showFragment
 * navigates only when the query turns empty or non-empty. Picking a recent search only sets the
 * input text, and the same text watcher path then shows the results.
 */
package com.torvador.modules.search.content;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.ContentSearchActivityBinding;
import app.search.nav.SearchNavDirections;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;

/**
 * Search in the user's purchased content. With an empty query the recent searches show; typing a
 * query (or picking a recent one) shows the results. The fragments share this screen's
 * ContentSearchActivityViewModel, which holds the query and the filters.
 */
public class ContentSearchActivity extends BaseActivity {
    public ContentRecentSearchUseCase contentRecentSearchUseCase;
    public ContentSearchActivityBinding binding;
    public ContentSearchActivityViewModel viewModel;
    private boolean showingResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The use case is injected here, before the view model factory reads it.
        MainApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = ContentSearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The factory runs only when the provider holds no ContentSearchActivityViewModel for this
        // screen; otherwise the existing instance is returned.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ContentSearchActivityViewModel(contentRecentSearchUseCase, null);
            }
        }).get(ContentSearchActivityViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.backButton.setOnClickListener(v -> finish());
        binding.clearButton.setOnClickListener(v -> binding.searchInput.setText(""));
        binding.searchInput.setHint(viewModel.getTitle());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed first, so input of only spaces counts as empty and keeps
                // the recent searches showing.
                onQueryChanged(s.toString().trim());
            }
        });
        // Only the keyboard's search action saves the query as a recent search; returning true
        // consumes it, and other actions are left to the default handling.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.insertRecentSearch();
                return true;
            }
            return false;
        });
        // Since showingResults starts false, this call only creates the nav host and leaves the
        // recent searches on screen.
        showFragment(false);
    }

    private void onQueryChanged(String query) {
        // The last query must be set before showFragment, which reads it as the navigation
        // argument for the results.
        viewModel.setLastQuery(query);
        viewModel.setSearchQuery(query);
        showFragment(!TextUtils.isEmpty(query));
    }

    /**
     * The screens are destinations of content_search_navigation, so the results can open their
     * filter through the NavController: recent searches for an empty query, else the results.
     */
    private void showFragment(boolean results) {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        // The host is made once and committed with commitNow, so its NavController can be used
        // right away in the same call.
        if (host == null) {
            host = NavHostFragment.create(R.xml.content_search_navigation);
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), host)
                    .setPrimaryNavigationFragment(host).commitNow();
        }
        NavController navController = host.getNavController();
        // This guard makes only an empty/non-empty change navigate. For example, typing "a"
        // navigates to the results, typing "ab" returns here, and clearing to "" pops back to the
        // recent searches.
        if (results == showingResults) {
            return;
        }
        showingResults = results;
        if (results) {
            navController.navigate(SearchNavDirections.showContentSearch(viewModel.getLastQuery()));
        } else {
            // inclusive is false, so the recent-search destination stays on the stack and becomes
            // the visible screen.
            navController.popBackStack(R.id.contentRecentSearchFragment, false);
        }
    }

    /** A recent search was picked: it becomes the query, and its results show. */
    public void onRecentSearchSelected() {
        String query = viewModel.getLastQuery();
        // setText fires the text watcher, which runs onQueryChanged and so shows the results; the
        // selection then puts the cursor after the last character.
        binding.searchInput.setText(query);
        if (query != null) {
            binding.searchInput.setSelection(query.length());
        }
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onEvent(String event, Object data) {
    }
}
