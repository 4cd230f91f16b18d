/*
 * Runs the doubt screens against StandInServer's sample data and checks both the screens and the
 * recorded requests. Most checks are substring tests on texts, which flattens a view's text, or on
 * requests(). until drives the main looper between checks. The posting tests share one path:
 * chooseExam loads the doubt exam data, a composer is built with a starter's extras, post walks
 * the exam panel to home, and uploaded reports Wi-Fi until the upload's signed-URL request
 * appears.
 */
package com.torvador.modules.doubt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.ui.DoubtActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

import app.comment.CommentFragment;
import app.exam.ExamDataHelper;
import app.solvarex.DoubtFragment;
import standin.StandInServer;

/** The doubts on the stand-in's sample data: my doubts, a doubt's answers, asking a doubt. */
@RunWith(RobolectricTestRunner.class)
public class DoubtsServedTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-DoubtsServedTest.txt", "stubs/server/data");
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock on by 100 ms and sleeps 50 ms, for up to 20
        // seconds. It returns quietly on timeout, so the next assertion is what fails.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static String texts(View view) {
        // A TextView's text becomes one newline-ended line and its children are not visited.
        // Visibility is not checked, so hidden text counts too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        // Any other view that is not a group adds nothing.
        return out.toString();
    }

    public static String requests() {
        try {
            return StandInServer.requests();
        } catch (Exception e) {
            // A failed read becomes an empty string, so polling conditions stay false rather than
            // throwing inside until.
            return "";
        }
    }

    @Test
    public void myDoubtsListTheDoubtsIAsked() throws Exception {
        // in_pos picks the starting tab; with 0, the asked list is read from askedFragment.
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoubtActivity.class).putExtra("in_pos", 0)).setup().get();
        View list = activity.askedFragment.getView();
        until(() -> texts(list).contains("How do I find the remainder when 2^100 is divided by 7?"));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).scrollToPosition(1);
        until(() -> texts(list).contains("Finance Commission"));

        assertTrue(texts(list), texts(list).contains("Which article of the Constitution deals with the Finance Commission?"));
        // Loaded, the list's loading bar is gone.
        assertFalse(list.findViewById(R.id.doubt_progress_bar).isShown());
        // The first page is requested as page=0.
        assertTrue(requests().contains("GET /b5/latest_topics?isMyDoubts=true&page=0"));
        // The image doubt's picture spans its row.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.scrollToPosition(2);
        // The row must be bound and hold a thumbnail before its width can be compared with the
        // list's.
        until(() -> rows.findViewHolderForAdapterPosition(2) != null && rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail) != null);
        assertEquals(rows.getWidth(), rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail).getWidth());
    }

    @Test
    public void theBookmarkedDoubtsReachTheListOnlyOnTheMainThread() throws Exception {
        // With in_pos 2, the rows are read from bookmarkedFragment.
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoubtActivity.class).putExtra("in_pos", 2)).setup().get();
        // One idle gives the fragment its view before its RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.bookmarkedFragment.getView().findViewById(R.id.recycler_view);

        // The served bookmarks are read on an io thread; until the main thread runs, the rows the
        // list's adapter reads stay as they were.
        long end = System.currentTimeMillis() + 10000;
        // Only the test thread sleeps here. The main looper is not advanced, so anything posted to
        // it stays queued.
        while (!requests().contains("GET /b5/user_actions.json?") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // For up to 3 seconds after the request, the adapter must stay empty. A count above 0
        // would mean the rows were changed off the main thread.
        end = System.currentTimeMillis() + 3000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0, rows.getAdapter().getItemCount());

        // until idles the looper, which lets the queued hand-off run. Then the two served
        // bookmarks appear.
        until(() -> texts(rows).contains("If a train 120 m long passes a pole in 6 seconds, what is its speed in km/h?"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aDoubtsDetailsShowItsAnswers() throws Exception {
        // Only the id is given, so the doubt and its answers come from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtDetailsActivity.class).putExtra("in_topic_id", "7101");
        DoubtDetailsActivity activity = Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();
        until(() -> activity.binding.textView.getVisibility() == View.VISIBLE);
        assertEquals("How do I find the remainder when 2^100 is divided by 7?", activity.binding.textView.getText().toString());

        // The add-answer button opens the answers, which load topic 7101's posts with limit 14.
        activity.binding.likeCommentShare.addAnswer.performClick();
        View screen = activity.getWindow().getDecorView();
        until(() -> texts(screen).contains("Meera Iyer"));
        assertTrue(texts(screen).contains("Rohit Sen"));
        // Each answer's likes: Rohit Sen's 4, Meera Iyer's 1.
        assertTrue(texts(screen), texts(screen).contains("\n4 likes\n") && texts(screen).contains("\n1 like\n"));
        assertTrue(requests().contains("GET /b5/postsbyid.json?limit=14&from=both&topic_id=7101"));
    }

    @Test
    public void anAnswerEditedWhileOfflineIsSentAsAnEditOnceOnline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtDetailsActivity.class).putExtra("in_topic_id", "7101");
        DoubtDetailsActivity activity = Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();
        until(() -> activity.binding.textView.getVisibility() == View.VISIBLE);
        activity.binding.likeCommentShare.addAnswer.performClick();
        until(() -> texts(activity.getWindow().getDecorView()).contains("Meera Iyer"));
        // The answers fragment is found by type among the activity's fragments, and the last match
        // is kept.
        CommentFragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) shown = (CommentFragment) f;
        }
        // It is copied to a local that is never reassigned, because the lambdas below may only
        // capture effectively final locals.
        CommentFragment answers = shown;
        answers.binding.commentView.composeView.setText("Write 2^100 as 2 times 8^33.");
        answers.binding.commentView.send.performClick();
        RecyclerView rows = answers.binding.recyclerView;
        // The wait lasts until the last comment is no longer offline, so the edit below acts on an
        // answer the server already holds.
        until(() -> texts(rows).contains("Write 2^100 as 2 times 8^33.") && !answers.comments.get(answers.comments.size() - 1).isOffline());

        // My answer's menu: edit. The first send finds no network; the user sends again once online.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.overflow_icon).performClick();
        // The edit item sits in the popup's content view, which is reached through the application
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item_edit).performClick();
        answers.binding.commentView.composeView.setText("Write 2^100 as 2 times 8^33; 8 leaves 1, so the remainder is 2.");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network info is saved, cleared for the first send and put back for the
        // second. The same object is restored rather than a new one built.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        answers.binding.commentView.send.performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        answers.binding.commentView.send.performClick();
        // Waits until the edited text is in a recorded request body.
        until(() -> requests().contains("8 leaves 1"));

        // Sent as the edit of my answer, not as a new answer.
        assertTrue(requests(), requests().matches("(?s).*PUT /b5/posts.json[^\n]*\n  [^\n]*8 leaves 1.*"));
        // Both patterns need the edited text on the body line, which is indented two spaces under
        // its request line. A POST holding it would mean the retried send became a new answer.
        assertFalse(requests(), requests().matches("(?s).*POST /b5/posts.json[^\n]*\n  [^\n]*8 leaves 1.*"));
    }

    static void chooseExam() throws Exception {
        // The exam is both saved as the selected one and set in ExamDataHelper, then its doubt
        // exam data is pulled.
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        ExamDataHelper.getInstance().updateExamData("BANK", "ENGLISH");
        // blockingAwait holds the test thread until the pull completes. until then idles the
        // looper until the response is held, so the panel in post has rows.
        ExamDataHelper.getInstance().pullDoubtExamObservable().blockingAwait();
        until(() -> ExamDataHelper.getInstance().getDoubtExamResponse() != null);
    }

    /** Next, the exam and its first subject in the panel, post: home's feed of all doubts takes it. */
    static HomeActivity post(DoubtCreateActivity activity) throws Exception {
        activity.binding.next.performClick();
        // The idle lets the exam panel that next opens be added before rv_exam is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = activity.findViewById(R.id.rv_exam);
        until(() -> choices.findViewHolderForAdapterPosition(0) != null);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick(); // the exam
        // After the exam tap the list rebinds with that exam's subjects, so the wait is repeated
        // before taking the new first row.
        until(() -> choices.findViewHolderForAdapterPosition(0) != null);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick(); // its first subject
        activity.findViewById(R.id.skip_exam).performClick();

        // Posting ends by starting home, and that intent is turned into a HomeActivity so its feed
        // can be checked.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    @Test
    public void anAskedDoubtIsPostedFromTheDoubtsFeed() throws Exception {
        chooseExam();
        // As the doubts feed's question box starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", 2).putExtra("keyboard", true);
        // source_origin 2 with keyboard is what the question box passes.
        DoubtCreateActivity activity = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup().get();
        activity.binding.composeView.setText("What is the unit digit of 7^95?");
        HomeActivity home = post(activity);

        until(() -> requests().contains("POST /b5/posts.json"));
        // The title is matched as a JSON field in the posted body.
        assertTrue(requests(), requests().contains("\"title\":\"What is the unit digit of 7^95?\""));
        // The feed's row for it, under the question box and the filter, turns into the asked doubt.
        until(() -> texts(home.getWindow().getDecorView()).contains("What is the unit digit of 7^95?"));
        RecyclerView feed = home.doubtFragment.getAllDoubtsFragment().getView().findViewById(R.id.recycler_view);
        // Position 2 is the asked doubt's row.
        String row = texts(feed.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(row, row.contains("What is the unit digit of 7^95?"));
        // It has no answer yet: its card shows none, not that of the doubt whose card it reuses.
        assertFalse(row, feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.comment_txt).isShown());
    }

    @Test
    public void theFeedListsAVideoDoubtThatPlaysItsStream() throws Exception {
        chooseExam();
        // The thumbnail is fetched anew, not from the image cache of a test before.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
        // Home is built with no extras; picking the community tab and idling gives the doubts feed
        // its view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = home.doubtFragment.getAllDoubtsFragment().getView().findViewById(R.id.recycler_view);
        // The wait is on part of the title only, since it only has to show that the served feed
        // has loaded.
        until(() -> texts(feed).contains("squaring numbers near 100"));
        // Under the question box and the filter, with its counts and its thumbnail.
        View row = feed.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(texts(row), texts(row).contains("Can someone explain this short trick for squaring numbers near 100?"));
        // The counts come from the served doubt: 4 likes and no answers.
        assertTrue(texts(row), texts(row).contains("4 likes · 0 answers"));
        // Fresco fetches the thumbnail on its own threads, after the row shows.
        until(() -> requests().contains("GET /files/doubts/clip/thumb.0000000.jpg"));
        // The thumbnail's request is checked after until, so a timeout shows the recorded
        // requests.
        assertTrue(requests(), requests().contains("GET /files/doubts/clip/thumb.0000000.jpg"));
        // No loading bar lies over the question box.
        assertFalse(home.doubtFragment.getAllDoubtsFragment().getView().findViewById(R.id.doubt_progress_bar).isShown());

        // Tapping the thumbnail plays the video. Waiting for the segment request comes before
        // checking the playlist request.
        row.findViewById(R.id.thumbnail).performClick();
        until(() -> requests().contains("GET /files/videos/lesson0.ts"));
        assertTrue(requests(), requests().contains("GET /files/doubts/clip/masterpl.m3u8"));
        assertTrue(requests(), requests().contains("GET /files/videos/lesson0.ts"));
    }

    @Test
    public void aFilteredFeedReachesTheListOnlyOnTheMainThread() throws Exception {
        chooseExam();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        shadowOf(Looper.getMainLooper()).idle();
        DoubtFragment feed = home.doubtFragment.getAllDoubtsFragment();
        until(() -> texts(feed.getView()).contains("squaring numbers near 100"));
        // Splitting on the request prefix with limit -1 keeps trailing empty pieces, so the piece
        // count is the number of feed requests plus one. For example, two requests give three
        // pieces, even when one ends the string.
        int asked = requests().split("GET /b5/latest_topics\\?cid=", -1).length;
        // The object at index 1 is the filter row; its identity is checked later.
        Object filterRow = feed.dataModels.get(1);

        // The filter sheet sends no choice: the feed is read again on an io thread, and until the
        // main thread runs, the rows the list's adapter reads keep their filter row.
        MainApp.getInstance().getAppHelper().publish("doubt_filter_update", Pair.create(5, Pair.create("", new LinkedHashMap<String, Boolean>())));
        long end = System.currentTimeMillis() + 10000;
        // Sleeping only, without idling, until a new feed request shows that the re-read has
        // started.
        while (requests().split("GET /b5/latest_topics\\?cid=", -1).length == asked && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        end = System.currentTimeMillis() + 3000;
        // For up to 3 seconds the filter row must stay at index 1, because the re-read data cannot
        // replace it before the main thread runs.
        while (feed.dataModels.indexOf(filterRow) == 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(filterRow, feed.dataModels.get(1));

        // until idles the looper, and the re-read rows then take index 1 while the served doubt
        // still shows.
        until(() -> feed.dataModels.get(1) != filterRow);
        assertTrue(texts(feed.getView()).contains("squaring numbers near 100"));
    }

    /** Waits for the upload's signed-URL request naming what is sent; the upload waits for a network. */
    static void uploaded(String sent) throws Exception {
        // The upload waits for a network: the device reports its Wi-Fi, as Android does on a change.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(wifi).addCapability(c);
        }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The shadow's capabilities are set first, so a listener that queries the network sees the
        // same Wi-Fi that the callbacks report.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        until(() -> {
            // Every registered callback is told again on each poll, so a listener that registers
            // after the first round still hears it.
            shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onCapabilitiesChanged(cm.getActiveNetwork(), wifi));
            return requests().contains(sent);
        });
    }

    @Test
    public void aVoiceDoubtIsRecordedAndUploaded() throws Exception {
        chooseExam();
        // As the media chooser starts it for a voice note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", 4).putExtra("dptype", 0);
        // The controller is kept so the composer's lifecycle can be driven around the recorder.
        ActivityController<DoubtCreateActivity> composer = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup();
        DoubtCreateActivity activity = composer.get();
        // Pausing and stopping put the composer behind the recorder, as when the recorder covers
        // it.
        composer.pause().stop(); // under the recorder
        // The recorder's intent is the one the composer started for a result; it is reused to
        // deliver that result.
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Played back, a 3-second note.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, record).setup().get();
        recorder.findViewById(R.id.start_record_audio).performClick();
        // The test writes 21 bytes ("a recorded voice note") to the composer's filePath between
        // start and stop. That length is the fileBytes 21 checked in the signed-URL request.
        Files.write(Paths.get(activity.filePath), "a recorded voice note".getBytes());
        recorder.findViewById(R.id.stop_record_audio).performClick();
        recorder.findViewById(R.id.send_audio).performClick();
        // Sending finishes the recorder, which leaves its result code and intent on its shadow.
        assertTrue(recorder.isFinishing());
        // Restart, result, then resume: the result reaches a started but not yet resumed composer,
        // as when an activity returns on Android.
        composer.restart();
        shadowOf(activity).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        composer.resume();
        // The result must have given the composer its audio attachment.
        assertEquals(View.VISIBLE, activity.binding.audioContainer.getVisibility());
        // The home activity that post returns is not needed here.
        post(activity);

        uploaded("\"bucket\":\"DOUBT_BUCKET\",\"fileBytes\":21}");
        assertTrue(requests(), requests().contains("POST /socialclient-ws/v1/file/generate/signed/url"));
        assertTrue(requests(), requests().contains(".mp3\",\"bucket\":\"DOUBT_BUCKET\",\"fileBytes\":21}"));
        // After the upload the doubt is posted with audio as its content type; the PUT body must
        // be the written file's text.
        until(() -> requests().contains("\"content_type\":\"audio\",\"asset\":"));
        assertTrue(requests(), requests().contains("PUT /s3/doubts/upload\n  a recorded voice note"));
    }

    /** The composer for a camera capture, which a camera app answers with the file it wrote. */
    static DoubtCreateActivity captured(int sourceOrigin, String action, String file) throws Exception {
        chooseExam();
        // A camera activity is registered with an intent filter in the default category, so the
        // composer's capture intent resolves to something.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(action);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, captures);
        // As the media chooser starts it for the camera.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", sourceOrigin).putExtra("dptype", 0);
        DoubtCreateActivity activity = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup().get();
        // The composer starts the capture at setup; its action must be the one requested.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, capture.getAction());
        // The fixture's bytes are copied to the composer's filePath, where a camera app would have
        // written them.
        Files.write(Paths.get(activity.filePath), Files.readAllBytes(Paths.get(file)));
        // The result carries RESULT_OK with null data, so the composer must read the capture from
        // its own filePath.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return activity;
    }

    @Test
    public void aPhotographedDoubtIsUploaded() throws Exception {
        // source_origin 1 with the image-capture action.
        DoubtCreateActivity activity = captured(1, MediaStore.ACTION_IMAGE_CAPTURE, "stubs/server/data/GET/files/doubts/triangle.png");
        assertEquals(View.VISIBLE, activity.binding.imageView.getVisibility());
        activity.binding.composeView.setText("Find the area of this triangle");
        post(activity);

        uploaded(".png\",\"bucket\":\"DOUBT_BUCKET\"");
        // Uploaded, the doubt goes up from the feed with the file's address.
        until(() -> requests().contains("\"content_type\":\"image\",\"asset\":"));
        // A PNG file starts with one signature byte followed by "PNG", which the regex's dot and
        // "PNG" match on the PUT body line.
        assertTrue(requests(), requests().matches("(?s).*PUT /s3/doubts/upload\n  .PNG.*"));
        assertTrue(requests(), requests().contains("\"title\":\"Find the area of this triangle\""));
    }

    @Test
    public void aFilmedDoubtIsUploaded() throws Exception {
        // source_origin 3 with the video-capture action; the play icon shows that a video was
        // taken in.
        DoubtCreateActivity activity = captured(3, MediaStore.ACTION_VIDEO_CAPTURE, "stubs/server/data/GET/files/doubts/clip.mp4");
        assertEquals(View.VISIBLE, activity.binding.videoPlayIcon.getVisibility());
        post(activity);

        // fileBytes 1713 must be the size of the copied clip.
        uploaded(".mp4\",\"bucket\":\"DOUBT_BUCKET\",\"fileBytes\":1713}");
        until(() -> requests().contains("\"content_type\":\"video\",\"asset\":"));
        assertTrue(requests(), requests().contains("\"content_type\":\"video\",\"asset\":"));
    }

    @Test
    public void cancellingTheCropOfAGalleryPictureKeepsTheDraft() throws Exception {
        chooseExam();
        // As the media chooser starts it for the gallery; the picked picture then opens in the crop screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", 1).putExtra("dptype", 1);
        DoubtCreateActivity activity = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup().get();
        // The gallery pick is started at setup; the text is typed before its result comes back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        activity.binding.composeView.setText("Find the area of this triangle");
        // The picked picture is a file URI in the result data. The composer then starts the crop
        // screen for it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .setData(android.net.Uri.fromFile(new java.io.File("stubs/server/data/GET/files/doubts/triangle.png"))));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling the crop returns RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);

        // The composer must stay open with the picture and typed text it had before the crop.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.imageView.getVisibility());
        assertEquals("Find the area of this triangle", activity.binding.composeView.getText().toString());
    }
}
