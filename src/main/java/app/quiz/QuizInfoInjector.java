/*
 * Sets the multiApiInterface field of a QuizInfoDialog to the given instance.
 */
package app.quiz;

import app.di.factory.MultiApiInterface;

public final class QuizInfoInjector {

    public static void injectQuizApi(QuizInfoDialog quizInfoDialog, MultiApiInterface multiApiInterface) {
        quizInfoDialog.multiApiInterface = multiApiInterface;
    }

}
