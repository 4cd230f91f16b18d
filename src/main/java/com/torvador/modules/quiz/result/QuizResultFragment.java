/*
 * Shows a user's finished quiz result. bindView resolves the host as a ResultFragmentListener,
 * caches the views and starts loadQuizData. loadQuizData reads the quiz record for bookId on an IO
 * thread; back on the main thread it either finishes the activity, when there is no record, or
 * calls setupQuiz. setupQuiz builds the score card from the saved question list and test metadata
 * and wires the buttons, and onClick then routes taps to the listener, the reattempt dialog or
 * back navigation. onCreate reads bookId, examId and testName from the arguments, and a reattempt
 * passes them unchanged to the restarted quiz.
 */
package com.torvador.modules.quiz.result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.quiz.TestAnalysisCard;
import app.quiz.TestAttemptSummary;

import java.io.File;
import java.util.List;

public class QuizResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Test identifier from the "in_book_id" argument. It keys the database lookup, the saved
     * question, metadata and user-choice files, and the file deleted on reattempt.
     */
    public String                     bookId;
    /**
     * Stays null unless setupQuiz found both the question list and the metadata, so sharing does
     * nothing until then.
     */
    public TestAnalysisCard           shareHelper;
    public UserChoiceData             userChoice;
    /**
     * Host activity, set in bindView by a cast that fails fast if the host does not implement the
     * interface.
     */
    public ResultFragmentListener     listener;
    /**
     * Written on the IO thread by loadQuizData and read on the main thread after onComplete. Null
     * after the load means no record, and the activity is finished.
     */
    public StorefrontQuizData         quizData;

    /**
     * Root view kept because setupQuiz runs later, after the asynchronous load, and looks up its
     * buttons here.
     */
    public View                       rootView2;
    public AppBarLayout               appBar;
    /**
     * Two fixed-elevation animators that setupScrollElevation swaps: 10 while scrolled and 0 at
     * the top.
     */
    public StateListAnimator          expandedAnimator, collapsedAnimator;
    public NestedScrollView           scrollView;
    public TextView userName;
    public SimpleDraweeView userThumb;

    public String examId;
    public String testName;

    @Override
    public int getLayoutRes() {
        return R.layout.test_analysis;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        try {
            listener = (ResultFragmentListener)getBaseActivity();
        } catch (final ClassCastException e) {
            throw new ClassCastException(getBaseActivity().toString() + " must implement ResultFragmentListener");
        }

        rootView2     = rootView;
        appBar        = rootView.findViewById( R.id.app_bar_layout );
        scrollView    = rootView.findViewById( R.id.scroll_view );
        userName      = rootView.findViewById(R.id.user_name);
        userThumb     = rootView.findViewById(R.id.user_thumb);

        // Started only after the views are cached, because setupQuiz uses rootView2, userName,
        // userThumb, appBar and scrollView.
        loadQuizData();
    }

    public int getTitleResId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onClick( View v ) {
        // Built on every click, including close, from quizData's id. The listeners attached in
        // setupQuiz are only set after the load returned a non-null quizData.
        final String deeplinkUrl = DeepLinkHandler.buildWebUrl( "TS", quizData.getId() );

        switch( v.getId() ) {
            case R.id.solution_tv:
                AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", "view_solution", userChoice.getLastQPos(), deeplinkUrl);
                listener.onSolutionClicked();
                break;

            case R.id.reattempt:
                AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", "reattempt_clicked", userChoice.getLastQPos(), deeplinkUrl);
                showReattemptDialog();
                break;

            case R.id.close:
                getBaseActivity().onBackPressed();
                break;

            case R.id.share_link:
                // With no network, an error toast is shown and the method returns before the score
                // card is shared.
                if( !Utils.hasActiveNetwork() ) {
                    ToastUtils.show( getBaseActivity(), R.string.no_internate_connection, ToastType.ERROR );
                    return ;
                }

                if (shareHelper != null)
                    shareHelper.shareScoreCard(rootView2, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle pBundle) {
        super.onCreate( pBundle );

        // These keys match the extras the reattempt intent puts, so a restarted quiz receives the
        // same ids.
        if (getArguments() != null) {
            examId    = getArguments().getString( "in_ex_id" );
            bookId    = getArguments().getString( "in_book_id" );
            testName  = getArguments().getString( "in_test_name" );
        }
    }

    // Loads the quiz data off the main thread, then sets up the result view on the main thread
    public final void loadQuizData() {
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> pEmitter) throws Exception {
                        // The timing covers only the database read.
                        final long start = System.currentTimeMillis();

                        // bookId is passed as both of the first two arguments, together with the
                        // app version code.
                        quizData = ContentDatabase.getInstance().getQuizData(bookId, bookId, EnvironmentManager.INSTANCE.getAppVersionCode());

                        AnalyticsTracker.trackResponseTime("QuizResultActivityFragmentDBTime > getStorefrontQuizData", System.currentTimeMillis() - start);

                        // The emitter never emits a value, only completion, which is why onNext is
                        // empty. Completion is skipped if the observer is already disposed.
                        if (!pEmitter.isDisposed())
                            pEmitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean pResponse) {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        //do nothing
                    }

                    @Override
                    public void onComplete() {
                        // The fragment may have been detached while the IO read ran. In that case
                        // the activity and views are left alone.
                        if (isInvalid() || !isAdded())
                            return;

                        if (quizData == null) {
                            getBaseActivity().finish();
                            return;
                        }

                        setupQuiz();
                    }
                });

    }

    public final void setupQuiz() {
        final UserData.TestMetadata testMetadata = Utils.getTestMetadataFromFile( bookId );
        final List<QuestionList.QuestionData> qList = Utils.getQuestionListFromFile( bookId );

        userChoice = Utils.getUserChoiceData( ContentType.TEST_SERIES, bookId );
        // If either file is missing, nothing is wired: no score card, no button listeners, no user
        // info and no elevation behaviour.
        if( qList != null && testMetadata != null ) {
            shareHelper = new TestAnalysisCard( getBaseActivity(), new TestAttemptSummary(bookId, qList, testMetadata), rootView2, quizData);

            rootView2.findViewById( R.id.solution_tv ).setOnClickListener( this );
            rootView2.findViewById( R.id.close ).setOnClickListener( this );
            View reattemptView = rootView2.findViewById( R.id.reattempt );
            // For a full-length free test the reattempt button is hidden and gets no listener.
            if(quizData != null && Utils.isFullLengthFree(quizData)){
                reattemptView.setVisibility(View.GONE);
            }else{
                reattemptView.setOnClickListener(this);
            }

            userName.setText(MainApp.getInstance().getStringPref("cpusername", null));
            ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(),userThumb, 1);

            setupScrollElevation();
        }
    }

    public final void showReattemptDialog() {
        // Logs the dialog opening; each button then logs its own click event.
        AnalyticsLogger.logDialogEventDefault(getBaseActivity(), R.string.AE_Quiz_Reattempt, getTitleResId(), R.string.A_Open);
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setTitle( getString( R.string.reattempt_quiz ) );
        builder.setMessage( getString( R.string.reattempt_quiz_dialog_message ) );
        builder
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsLogger.logDialogEventDefault(getBaseActivity(), R.string.AE_Quiz_Reattempt, getTitleResId(), R.string.A_NegativeClick);
                    }
                })
                .setPositiveButton(R.string.reattempt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        AnalyticsLogger.logDialogEventDefault(getBaseActivity(), R.string.AE_Quiz_Reattempt, getTitleResId(), R.string.A_PositiveClick);
                        // Deletes the saved user-data file for this test before QuizActivity is
                        // started.
                        new File(Utils.getUserDataFilePath(ContentType.TEST_SERIES, bookId)).delete();

                        Intent intent = new Intent(getActivity(), QuizActivity.class);
                        intent.putExtra("in_ex_id", examId);
                        intent.putExtra("in_book_id", bookId);
                        intent.putExtra("in_test_name", testName);

                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Quiz_Reattempt);
                        // Finishing the host keeps the result screen off the back stack, so
                        // backing out of the new attempt does not return here.
                        getActivity().finish();
                    }
                });

        showAlert(builder);
    }

    public final void setupScrollElevation() {
        expandedAnimator = new StateListAnimator();
        // An empty state set matches every view state, so whichever animator is installed applies
        // immediately.
        expandedAnimator.addState( new int[]{}, ObjectAnimator.ofFloat(appBar, "elevation", 10f));
        collapsedAnimator = new StateListAnimator();
        collapsedAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(appBar, "elevation", 0f));
        appBar.setStateListAnimator(collapsedAnimator);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView pV, int pScrollX, int pScrollY, int pOldX, int pOldY) {
                // Only an exact top position counts as collapsed; any scroll, for example a Y of
                // 1, raises the elevation to 10.
                if(pScrollY == 0)
                    appBar.setStateListAnimator(collapsedAnimator);
                else
                    appBar.setStateListAnimator(expandedAnimator);
            }
        });
    }

    public final void showAlert(final AlertDialog.Builder builder) {
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is silently
        // dropped in those cases.
        if( isInvalid() || getBaseActivity().isFinishing() || getBaseActivity().isDestroyed() )
            return ;

        builder.show();
    }


    /**
     * Contract the host activity must implement; bindView casts the activity to it.
     */
    public interface ResultFragmentListener {
        void onSolutionClicked();
    }
}
