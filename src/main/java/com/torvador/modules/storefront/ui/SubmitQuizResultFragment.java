/*
 * Resolves the result of a finished storefront quiz and hands off to the host activity, which must
 * implement SwitchFragmentListener. bindView subscribes to four app events, then submitQuizResult
 * shows a loading view and, on a background thread, looks up the quiz state stored in
 * ContentDatabase. Unsynced state is submitted or announced by event according to quizType, synced
 * state is announced as a choice update, and a missing row triggers a server sync. onEvent
 * receives those events, switches to the UI thread, and either shows a retry or error layout in
 * the container or calls showResult. Arguments are read in onCreate, before bindView uses them,
 * and the subscription is dropped in onDestroy.
 */
package com.torvador.modules.storefront.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseFragment;

import app.download.model.StorefrontTestData;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.EventBus;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.logging.CrashLogger;

import com.google.gson.JsonArray;

import storefront.result.TestResultCalculator;

public class SubmitQuizResultFragment extends BaseFragment implements EventBus.Listener {

  /**
   * The three ids come from arguments and key every database lookup, submit call and showResult
   * call.
   */
  private String quizChildId;
  private String quizMappingId;
  private String packageId;

  /**
   * Host for the loading, offline and error layouts inflated by this fragment.
   */
  private FrameLayout container;

  /**
   * Read from the "test" argument; it is used instead of the database state only when quizType is
   * "1".
   */
  private UserChoiceData userChoiceData;
  private String quizType;
  private Long expireTime;

  /**
   * Implemented by the host activity; isSkipResult and isSelfReporting are passed through from the
   * event handling in onEvent.
   */
  public interface SwitchFragmentListener {
    void showResult(@NonNull String quizChildId, @NonNull String quizMappingId,
        @NonNull String packageId, boolean isSkipResult, boolean isSelfReporting);
  }

  private SwitchFragmentListener listener;

  /**
   * Sets only the ids, so quizType stays null and choices are rebuilt from the database cursor.
   */
  public static SubmitQuizResultFragment newInstance(String packageId,
      @NonNull String quizMappingId, @NonNull String quizChildId) {

    Bundle args = new Bundle();
    args.putString("INTENT_QUIZ_CHILD_ID", quizChildId);
    args.putString("INTENT_QUIZ_MAPPING_ID", quizMappingId);
    args.putString("INTENT_PACKAGE_ID", packageId);

    SubmitQuizResultFragment fragment = new SubmitQuizResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds and returns a new fragment whose arguments also carry the quiz type, timing and status
   * read in onCreate.
   */
  public SubmitQuizResultFragment newInstanceWithState(String packageId,
      @NonNull String quizMappingId, @NonNull String quizChildId, TestResultCalculator test,
      String type, Long expire_time, String status, long result_time, long submit_time) {

    Bundle args = new Bundle();
    args.putString("INTENT_QUIZ_CHILD_ID", quizChildId);
    args.putString("INTENT_QUIZ_MAPPING_ID", quizMappingId);
    args.putString("INTENT_PACKAGE_ID", packageId);
    args.putSerializable("test", test.userChoice);
    args.putString("type", type);
    args.putLong("expire_time", expire_time);
    args.putString("status", status);
    args.putLong("result_time", result_time);
    args.putLong("submit_time", submit_time);

    SubmitQuizResultFragment fragment = new SubmitQuizResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The same array is used to subscribe and unsubscribe, and each name has a case in onEvent.
   */
  private final String[] eventNames =
      {
          "quiz_user_choice_updated",
          "quiz_result_submitted_from_app",
          "quiz_user_choice_updated_new",
          "quiz_result_submitted_from_local"
      };

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_storefront_submit_quiz_result;
  }

  @Override
  public void bindView(View view, Bundle savedInstanceState) {
    // Subscribes before the submission starts so events published by the background task reach
    // this fragment.
    MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
    try {
      listener = (SwitchFragmentListener) getBaseActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(getBaseActivity().toString() + " must implement " +
          "SwitchFragmentListener");
    }

    container = (FrameLayout) findViewById(R.id.emptyViewContainer);
    // Clears earlier views before showLoadingScreen inflates into the container.
    container.removeAllViews();
    submitQuizResult();
  }


  private void submitQuizResult() {

    showLoadingScreen();

    // Database reads and submit calls run on the background handler; every UI change happens later
    // in onEvent on the UI thread.
    BackgroundHandler.getInstance().post(new Runnable() {
      @Override
      public void run() {
        // will get QuestionAndChoices
        if (AppConfig.getInstance().isStrictMode()) {
          Logger2.debugLog("test_sf_submit","submitFragment, checking for any test " +
              "state present in DB, "+quizMappingId);
        }
        // Uses local state when a record exists, or when packageId equals the app version code;
        // otherwise it falls through to the server sync.
        if (ContentDatabase.getInstance().hasRecord(quizMappingId,packageId) || packageId.equals(
            EnvironmentManager.INSTANCE.getAppVersionCode())) {
          Cursor cursor = null;
          try {
            cursor = ContentDatabase.getInstance().queryPTestState(quizMappingId,packageId);
            if (cursor != null && cursor.moveToNext()) {
              // A synced value of 0 means the stored answers have not been sent yet.
              int isSynced = cursor.getInt(cursor.getColumnIndex("synced"));
              StorefrontQuizData testDetails =
                  ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId,packageId);
              StorefrontTestData storefrontTestData =
                  StorefrontHelper.loadQuestionMetadata(quizMappingId);

              // With no question metadata nothing is published, so the loading view stays.
              if (storefrontTestData != null) {
                StorefrontQuestionList storefrontQuestionList =
                    StorefrontHelper.getDefaultQuestionList(storefrontTestData);
                UserChoiceData userChoiceData;
                // Type "1" uses the choices passed in the arguments rather than rebuilding them
                // from the cursor.
                if (quizType != null && quizType.equals("1")) {
                  userChoiceData = SubmitQuizResultFragment.this.userChoiceData;
                }else {
                  userChoiceData =
                      ContentDatabase.getInstance().buildUserChoiceData(testDetails,
                          storefrontTestData.getMetadata(),
                          storefrontQuestionList, cursor);
                }

                if (isSynced == 0) {
                  if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_submit","submitFragment,row was present " +
                        "in DB,ASYNCED, going for submit call, "+quizMappingId);
                  }
                  JsonArray ids =
                      StorefrontHelper.generateSerializedChoiceList(userChoiceData);
                  // Types "1" and "6" publish a submitted event with skip and self-reporting both
                  // false instead of calling a submit helper here.
                  if(quizType!=null && ((quizType.equals("1")) || (quizType.equals("6")) )) {
                    Boolean isSKipResult = false;
                    boolean isSelfReporting = false;
                    MainApp.getInstance().getAppHelper().publish(
                        "quiz_result_submitted_from_app",
                        new Pair<Boolean, Boolean>(isSKipResult, isSelfReporting));
                  }
                  else if (quizType!=null && quizType.equals("5")) {
                    // With no status, type "5" submits only when submitTime is greater than the
                    // configured buffer time; otherwise this branch neither submits nor publishes.
                    if(status==null){
                      long bufferTime = AppConfig.getInstance().getFixedMockBufferTime();
                      if(submitTime>bufferTime) {
                        StorefrontHelper.submitFixedTest(quizMappingId,
                            packageId, ids, getBaseActivity(), false,resultTime);
                      }
                    }
                    else {
                      Boolean isSKipResult = false;
                      boolean isSelfReporting = false;
                      MainApp.getInstance().getAppHelper().publish(
                          "quiz_result_submitted_from_app",
                          new Pair<Boolean, Boolean>(isSKipResult, isSelfReporting));
                    }
                  }
                  else {
                    // Every other type, including a null type, submits through
                    // StorefrontHelper.submitTest.
                    StorefrontHelper.submitTest(quizMappingId,
                        packageId, ids, getBaseActivity(), false);
                  }
                } else {
                  if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_submit","submitFragment, row was present " +
                        "in DB,SYNCED, showing result for, "+quizMappingId);
                  }
                  // Synced state is published with the pair (true, true), which onEvent reads as a
                  // skip-result response: when online with non-null choices this leads to
                  // showResult with skip false and self-reporting true.
                  Boolean updatedNetworkStatus = true;
                  Pair<Boolean, Boolean> updatedQuizChoice =
                      new Pair<Boolean, Boolean>(updatedNetworkStatus, true);
                  MainApp.getInstance().getAppHelper().publish(
                      "quiz_user_choice_updated",
                      new Pair<UserChoiceData, Pair<Boolean, Boolean>>(userChoiceData,
                          updatedQuizChoice));
                }
              }
            }
          } catch (Throwable throwable) {
            if (AppConfig.getInstance().isStrictMode()) {
              throwable.printStackTrace();
            }
            CrashLogger.getInstance().logError("getQuizStateCursor", throwable);
          } finally {
            // Runs on every path, so the cursor opened above is closed even after an exception.
            Utils.closeCursorSafely(cursor);
          }
        } else {
          if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_submit","submitFragment, NO ROW present in DB, " +
                "goign for server call, "+quizMappingId);
          }
          // Without local state, the helper fetches the user choices and publishes the outcome.
          StorefrontHelper.syncUserChoiceAndPublish(getBaseActivity(), quizChildId, quizMappingId,
              packageId);
        }
      }
    });
  }


  @Override
  public void onEvent(String eventName, final Object data) {

    // Events arriving after the fragment detaches are ignored, since the handlers need the
    // activity.
    if (getActivity() == null) return;
    switch (eventName) {

      case "quiz_result_submitted_from_app":
        if (!(data instanceof Pair)) break;
        // When offline this returns before posting, so the offline layout inside can only appear
        // if the connection drops between the two checks.
        if (!Utils.isNetworkConnected(getBaseActivity()))
          return;
        getBaseActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoading();
            Pair<Boolean, Boolean> result = (Pair<Boolean, Boolean>) data;
            // The Pair holds (isSkipResult, isSelfReporting), matching what submitQuizResult
            // publishes.
            boolean isSkipResultResponse = result.first;
            boolean isSelfReporting = result.second;
            if (isSkipResultResponse == false) {
              container.removeAllViews();
                if (!Utils.isNetworkConnected(getBaseActivity())) {
                  Utils.getLayoutInflater(getBaseActivity())
                      .inflate(R.layout.internet_not_connected, container, true);
                  TextView subContent = container.findViewById(R.id.internet_is_not_connected_msg);
                  subContent.setText(getBaseActivity().getResources().getString(R.string.no_internet_connection_quiz_submit_msg));
                  TextView retry = container.findViewById(R.id.retry);
                  retry.setText(getBaseActivity().getResources().getString(R.string.retry).toUpperCase());
                  container.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      if (Utils.isNetworkConnected(getBaseActivity())) {
                        submitQuizResult();
                      }else {
                        ToastHelper.show(
                            getBaseActivity(), Utils.getStringRes(R.string.internet_is_not_connected),
                            ToastType.ERROR);
                      }
                    }
                  });
                }

            }
          }
        });
        break;
      // Acts only for the package matching the app version code; data's second element is a
      // Boolean pair whose first value is inverted for showResult, so true gives isSkipResult
      // false.
      case "quiz_user_choice_updated_new":
        getBaseActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (packageId.equals(
                EnvironmentManager.INSTANCE.getAppVersionCode())) {
              Boolean isSKipResult = ((Boolean) ((Pair<Boolean, Boolean>) ((Pair<?, ?>) data)
                  .second).first).booleanValue();
              listener.showResult(quizChildId, quizMappingId, packageId, !isSKipResult, true);
            }
          }
        });
        break;

      // For that same package, shows the result with skip true and self-reporting false, without
      // reading data.
      case "quiz_result_submitted_from_local":
        getBaseActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (packageId.equals(
                EnvironmentManager.INSTANCE.getAppVersionCode())) {
              listener.showResult(quizChildId, quizMappingId, packageId, true, false);
            }
          }
        });
        break;
      case "quiz_user_choice_updated":
        // The payload is (choices, (skip flag, second flag)) as published by submitQuizResult;
        // other payloads are ignored.
        if (!(data instanceof Pair)) return;
        // When offline, the result is shown straight away with the inverted skip flag, without any
        // retry layout.
        if (!Utils.isNetworkConnected(getBaseActivity())) {
          getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Boolean isSKipResult = ((Boolean) ((Pair<Boolean, Boolean>) ((Pair<UserChoiceData,
                  Pair<Boolean, Boolean>>) data).second).first).booleanValue();
              listener.showResult(quizChildId, quizMappingId, packageId, !isSKipResult, true);
            }
          });
          return;
        }
        getBaseActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoading();
            final UserChoiceData userChoiceData = ((Pair<UserChoiceData, Pair<Boolean, Boolean>>)
                data).first;
            Pair<Boolean, Boolean> result = ((Pair<UserChoiceData, Pair<Boolean, Boolean>>)
                data).second;
            boolean isSkipResultResponse = result.first;
            // A skip-result response with no choices shows a generic error with an empty title;
            // the layout is inflated onto whatever the container already holds.
            if (isSkipResultResponse) {
              if (userChoiceData == null) {
                Utils.getLayoutInflater(getBaseActivity())
                    .inflate(R.layout.internet_not_connected, container, true);
                TextView title = container.findViewById(R.id.internet_is_not_connected_title);
                title.setText("");
                TextView subContent = container.findViewById(R.id.internet_is_not_connected_msg);
                subContent.setText(getResources().getString(R.string.something_went_wrong));
                TextView retry = container.findViewById(R.id.retry);
                retry.setText(getResources().getString(R.string.retry).toUpperCase());
                container.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    if (Utils.isNetworkConnected(getBaseActivity())) {
                      // Retry reruns the whole lookup only when a connection is present; otherwise
                      // it shows an error toast.
                      submitQuizResult();
                    }else {
                      ToastHelper.show(
                          getBaseActivity(), Utils.getStringRes(R.string.internet_is_not_connected),
                          ToastType.ERROR);
                    }
                  }
                });
              } else {
                listener.showResult(quizChildId, quizMappingId, packageId, false, true);
              }
            } else {
              // For a non-skip response the container is cleared, and the offline layout appears
              // only if the connection dropped since the check above.
              container.removeAllViews();
              if (!Utils.isNetworkConnected(getBaseActivity())) {
                Utils.getLayoutInflater(getBaseActivity())
                    .inflate(R.layout.internet_not_connected, container, true);
                TextView title = container.findViewById(R.id.internet_is_not_connected_title);
                title.setText(R.string.no_internet_connections);
                TextView subContent = container.findViewById(R.id.internet_is_not_connected_msg);
                subContent.setText(getResources().getString(R.string.no_internet_connection_quiz_submit_msg));
                TextView retry = container.findViewById(R.id.retry);
                retry.setText(getResources().getString(R.string.retry).toUpperCase());
                container.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    if (Utils.isNetworkConnected(getBaseActivity())) {
                      submitQuizResult();
                    }else {
                      ToastHelper.show(
                          getBaseActivity(), Utils.getStringRes(R.string.internet_is_not_connected),
                          ToastType.ERROR);
                    }
                  }
                });
              }
            }
          }
        });
        break;
      default:
    }
  }

  private void showLoadingScreen() {
    // Type "5" gets no loading view; any other type, or none, shows the "generating your report"
    // message.
    if (quizType == null || !quizType.equals("5")) {
      Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.loading_screen, container, true);
      TextView message = (TextView) findViewById(R.id.loading_message);
      if (message != null) {
        message.setText(R.string.generating_your_report);
      }
    }
  }


  /**
   * Has no body, so the loading layout remains until the container is cleared or the fragment is
   * replaced.
   */
  private void hideLoading() {
  }

  /**
   * Runs before the view exists, so every field read by submitQuizResult is set first; absent
   * string keys give null and absent long keys give 0.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      quizChildId = getArguments().getString("INTENT_QUIZ_CHILD_ID");
      quizMappingId = getArguments().getString("INTENT_QUIZ_MAPPING_ID");
      packageId = getArguments().getString("INTENT_PACKAGE_ID");
      userChoiceData = getArguments().getParcelable("test");
      quizType = getArguments().getString("type");
      expireTime = getArguments().getLong("expire_time");
      status = getArguments().getString("status");
      resultTime = getArguments().getLong("result_time");
      submitTime = getArguments().getLong("submit_time");
    }
  }

  /**
   * Set only from arguments; a null status sends type "5" to the buffer-time check instead of the
   * submitted event.
   */
  private String status;
  private Long resultTime,submitTime;


  @Override
  public void onDestroy() {
    // Matches the subscription in bindView so no events are delivered to a destroyed fragment.
    MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
    super.onDestroy();
  }
}
