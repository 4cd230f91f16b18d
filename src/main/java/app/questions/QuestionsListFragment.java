package app.questions;

import app.quiz.bookmarks.SubjectBookmarkFragment;

/**
 * The bookmarked-questions tab of the bookmarks screen: the subjects with their bookmarked
 * question counts, as SubjectBookmarkFragment lists them.
 */
public class QuestionsListFragment extends SubjectBookmarkFragment {
}
