package exam;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivity;

/**
 * The timeline's "change exam" step: opens the exam and language choosers as Home does, with
 * "home" as the source so that they change the current selection and restart Home, and takes
 * itself off the screen, so that backing out of the choosers shows the timeline again.
 */
public class ChangeExamDialogFragment extends Fragment {

    /** openedFromDeepLink is kept in the arguments under the key ExamChooser reads. */
    public static ChangeExamDialogFragment newInstance(boolean openedFromDeepLink) {
        ChangeExamDialogFragment fragment = new ChangeExamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("deeplink_type", openedFromDeepLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent chooser = new Intent(requireContext(), OnBoardingChooseExamAndLanguageActivity.class);
        chooser.putExtra("intent_source_screen", "home");
        startActivity(chooser);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
