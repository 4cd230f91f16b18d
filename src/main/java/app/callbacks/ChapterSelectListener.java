package app.callbacks;

/**
 * Told which chapter of a course the user picked. The lists report the pick as
 * onChapterSelected; the screens handle it in onItemSelected.
 */
public interface ChapterSelectListener {

    void onItemSelected(String chapterName);

    default void onChapterSelected(String chapterName) {
        onItemSelected(chapterName);
    }
}
