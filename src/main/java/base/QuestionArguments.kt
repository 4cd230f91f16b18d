package base

import android.os.Bundle
import questions.QuizQuestionArgs

/**
 * Reads a question fragment's arguments into its view model; a fragment without arguments leaves
 * the view model empty.
 */
fun QuizQuestionArgs.initArguments(arguments: Bundle?) {
    if (arguments != null) parseArguments(arguments, null)
}
