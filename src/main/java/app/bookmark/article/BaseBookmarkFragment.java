/*
 * Empty abstract layer between BaseFragment and the bookmark list fragments.
 */
package app.bookmark.article;

import app.base.BaseFragment;

public abstract class BaseBookmarkFragment extends BaseFragment {

}
