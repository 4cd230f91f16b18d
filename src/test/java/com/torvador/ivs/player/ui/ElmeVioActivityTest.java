/*
 * Covers ElmeVioActivity and the ItemAnimator its chat list uses. Two tests start the activity for
 * channel ch-42 as user u7. One follows the stream URL, the chat token request, the room's
 * websocket messages and a typed message going out and coming back; the other destroys the
 * activity and checks that no further token request follows an hour later. Two more put
 * ItemAnimator on a bare RecyclerView in a plain Activity: one checks that a removed row leaves
 * the list, the other that an inserted row's fade is halfway at the expected time.
 */
package com.torvador.ivs.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.torvador.app.R;
import com.torvador.ivs.chat.ui.ChatFragment;
import com.torvador.ivs.common.ItemAnimator;
import com.torvador.modules.doubt.ui.DoubtsServedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The live-class player as VideoActivity starts it for a class's channel: the served class's stream goes to its player, its chat gets its token, shows the room's messages and sends a typed one. */
@RunWith(RobolectricTestRunner.class)
public class ElmeVioActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Only the base stubs are served; the live class needs no owned packages.
        StandInServer.serve("target/stand-in/requests-ElmeVioActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void opensTheServedClassStreamWithItsChatAndSendsAMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElmeVioActivity.class);
        intent.putExtra("USER_ID", "u7");
        intent.putExtra("USER_NAME", "Asha");
        intent.putExtra("CHANNEL_ID", "ch-42");
        ElmeVioActivity activity = Robolectric.buildActivity(ElmeVioActivity.class, intent).setup().get();
        // A non-empty stream URL in the view model is taken as the sign that the channel answer
        // has been applied.
        DoubtsServedTest.until(() -> activity.getViewModel().getStreamUrl().length() > 0);
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("POST /api/v1/app/ivs/chat/create-token"));

        // The URL ends in the file path for id live-ch-42, which ties the stream to the CHANNEL_ID
        // passed in.
        assertTrue(activity.getViewModel().getStreamUrl().endsWith("/video/file?id=live-ch-42"));
        // The token body checked next must carry ch-42 as both schedule_id and chat_arn, USER_NAME
        // as the username attribute and USER_ID as user_id. Because the check is an exact
        // substring, the key order matters too.
        assertTrue(DoubtsServedTest.requests().contains("GET /api/v1/app/ivs/channel/ch-42"));
        // the chat asks for its token for the class as the user (its messages then travel over the room's websocket)
        assertTrue(DoubtsServedTest.requests().contains("{\"schedule_id\":\"ch-42\",\"chat_arn\":\"ch-42\",\"attributes\":{\"username\":\"Asha\"},\"user_id\":\"u7\"}"));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatFragment));

        // the room's messages come over its websocket; a typed message goes out there and comes back into the list
        View chat = activity.findViewById(R.id.chatList);
        // Both served room messages must appear; waiting on one and asserting the other means the
        // room's history has arrived.
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(chat).contains("Will the half-yearly compounding formula be covered?"));
        assertTrue(DoubtsServedTest.texts(chat).contains("Good evening everyone, today we finish compound interest."));
        ((EditText) activity.findViewById(R.id.inputText)).setText("Is the quiz after the break?");
        activity.findViewById(R.id.inputSend).performClick();
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(chat).contains("Is the quiz after the break?"));
        // The websocket traffic is logged as a WS line for /ivs-chat/ followed by the indented
        // frame. The check pins the id, action and content keys in that order and leaves the rest
        // of the frame open, since the quoted text ends at the content value.
        assertTrue(DoubtsServedTest.requests().contains("WS /ivs-chat/\n  {\"id\":\"u7\",\"action\":\"SEND_MESSAGE\",\"content\":\"Is the quiz after the break?\""));
        assertTrue(DoubtsServedTest.texts(chat).contains("Is the quiz after the break?"));
    }

    @Test
    public void aClosedClassChatAsksForNoMoreTokens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElmeVioActivity.class)
                .putExtra("USER_ID", "u7").putExtra("USER_NAME", "Asha").putExtra("CHANNEL_ID", "ch-42");
        ActivityController<ElmeVioActivity> controller = Robolectric.buildActivity(ElmeVioActivity.class, intent).setup();
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("POST /api/v1/app/ivs/chat/create-token"));
        // With limit -1, split keeps trailing empty pieces, so the piece count is one more than
        // the number of token requests; the later count has the same offset, so the comparison
        // still holds.
        int asked = DoubtsServedTest.requests().split("create-token", -1).length;

        // Pausing, stopping and destroying closes the chat, which must also stop the hourly
        // renewal of its token.
        controller.pause().stop().destroy();
        // the chat's token is renewed every hour while it is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        Thread.sleep(3000);
        assertEquals(asked, DoubtsServedTest.requests().split("create-token", -1).length);
    }

    @Test
    public void aRowRemovedUnderTheListsItemAnimatorLeavesTheListOnceFaded() {
        // A plain Activity host limits the test to ItemAnimator and RecyclerView alone.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> messages = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setItemAnimator(new ItemAnimator());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(host)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        host.setContentView(list);
        // The first idle lays out the three rows before anything changes.
        shadowOf(Looper.getMainLooper()).idle();

        messages.remove(1);
        // The backing list is changed before notifyItemRemoved, so getItemCount and positions
        // match what the animated layout expects.
        list.getAdapter().notifyItemRemoved(1);
        // One second on the looper clock lets the removal animation run to its end, after which
        // the row is detached and two children remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, list.getChildCount());
    }

    @Test
    public void aRowInsertedUnderTheListsItemAnimatorIsSeenWhileItFadesIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> messages = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setItemAnimator(new ItemAnimator());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(host)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Adding to the backing list before notifyItemInserted keeps position 2 valid for the new
        // row.
        messages.add("c");
        list.getAdapter().notifyItemInserted(2);
        // The layout that places the new row starts its appearance.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());

        // What the row shows halfway through the 250 ms fade that follows the 200 ms start offset.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // The appearance runs as a view Animation set on the row, so it is read from the row
        // itself.
        Animation appearance = row.getAnimation();
        appearance.initialize(row.getWidth(), row.getHeight(), list.getWidth(), list.getHeight());
        Transformation seen = new Transformation();
        // The call at time 0 starts the animation's clock, so the call at 325 reads the state 325
        // ms in: 325 − 200 = 125 ms of the 250 ms fade, a fraction of 0.5.
        appearance.getTransformation(0, seen);
        appearance.getTransformation(325, seen);
        // The opacity drawn is the view's own alpha times the animation's alpha, so the product is
        // compared with 0.5, allowing 0.05 either way.
        assertEquals(0.5f, row.getAlpha() * seen.getAlpha(), 0.05f);
    }
}
