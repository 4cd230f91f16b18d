package com.torvador.modules.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.exam.ExamDataHelper
import com.torvador.modules.exam.model.Exam

/**
 * Onboarding step after a wrapper exam: lists the state exams under it, and hands the one picked
 * to the host activity.
 */
class StateExamChooser : Fragment() {

    interface OnBoardingStateExamSelectionListener {
        fun onStateExamSelected(stateExam: Exam)
    }

    private var wrapperExam: Exam? = null

    /** The state exams of the wrapper: its own list, else those that the exam data nests under its id. */
    fun stateExams(): List<Exam> {
        val exam = wrapperExam
        exam?.examList?.takeIf { it.isNotEmpty() }?.let { return it }
        val examId = if (exam != null) exam.id ?: "" else arguments?.getString("wrapper_exam_id") ?: return emptyList()
        val languageId = ExamDataHelper.getInstance().getSelectedLanguageId() ?: "ENGLISH"
        return ExamDataHelper.getInstance().getNestedExams(languageId, examId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val exams = stateExams()
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, exams.map { it.displayName })
        list.setOnItemClickListener { _, _, position, _ ->
            (activity as? OnBoardingStateExamSelectionListener)?.onStateExamSelected(exams[position])
        }
        return list
    }

    companion object {
        fun newInstance(exam: Exam, sourceScreen: String?, isFirstInstall: Boolean): StateExamChooser {
            val fragment = StateExamChooser()
            fragment.wrapperExam = exam
            fragment.arguments = Bundle().apply {
                putString("source_screen", sourceScreen)
                putString("wrapper_exam_id", exam.id)
                putBoolean("is_first_install", isFirstInstall)
            }
            return fragment
        }
    }
}
