package com.torvador.modules.search.content;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ContentSearchActivityBinding;
import app.search.nav.SearchNavDirections;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;
import com.torvador.modules.search.content.ui.search.ContentSearchFragment;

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
        MainApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = ContentSearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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
                onQueryChanged(s.toString().trim());
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.insertRecentSearch();
                return true;
            }
            return false;
        });
        showFragment(false);
    }

    private void onQueryChanged(String query) {
        viewModel.setLastQuery(query);
        viewModel.setSearchQuery(query);
        showFragment(!TextUtils.isEmpty(query));
    }

    private void showFragment(boolean results) {
        if (results == showingResults && getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId()) != null) {
            return;
        }
        showingResults = results;
        Fragment fragment = results ? new ContentSearchFragment() : new ContentRecentSearchFragment();
        if (results) {
            // The results fragment reads its query through navArgs, as the recent-search action gives it.
            fragment.setArguments(SearchNavDirections.showContentSearch(viewModel.getLastQuery()).getArguments());
        }
        getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
    }

    /** A recent search was picked: it becomes the query, and its results show. */
    public void onRecentSearchSelected() {
        String query = viewModel.getLastQuery();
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
