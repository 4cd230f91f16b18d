package com.torvador.modules.storefront.ui;

import usecase.MyContentUseCase;

public final class QuizListFragmentAccessor {

    /**
     * Sets the quiz repository.
     *
     * @param fragment the quiz list fragment
     * @param quizRepository the quiz repository
     */
    public static void setQuizRepository(StorefrontQuizListFragment fragment, MyContentUseCase quizRepository) {
        // Writes the field directly, so the repository set here replaces whatever the fragment
        // already held.
        fragment.quizRepository = quizRepository;
    }
}
