/*
 * Handles a tap on a poll answer: it marks the option at that position as selected, then submits
 * that option's id for the current poll question.
 */
package com.torvador.ivs.player.ui

internal class AnswerAdapterClickHandler(private val activity: ElmeVioActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.viewModel.selectPollOption(index)
        val question = activity.viewModel.pollQuestion.value
        if (question != null) {
            // The tap position indexes the question's own options list, so it must be in range.
            // The submit result is observed with an empty callback tied to the activity's
            // lifecycle.
            activity.viewModel.submitPoll(question.options[index].id).observe(activity) {}
        }
    }
}
