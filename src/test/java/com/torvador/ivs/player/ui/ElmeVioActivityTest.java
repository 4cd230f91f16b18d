package com.torvador.ivs.player.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.torvador.app.R;
import com.torvador.ivs.chat.ui.ChatFragment;
import com.torvador.modules.doubt.ui.DoubtsServedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The live-class player as VideoActivity starts it for a class's channel: the served class's stream goes to its player and its chat asks for its token. */
@RunWith(RobolectricTestRunner.class)
public class ElmeVioActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-ElmeVioActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void opensTheServedClassStreamWithItsChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElmeVioActivity.class);
        intent.putExtra("USER_ID", "u7");
        intent.putExtra("USER_NAME", "Asha");
        intent.putExtra("CHANNEL_ID", "ch-42");
        ElmeVioActivity activity = Robolectric.buildActivity(ElmeVioActivity.class, intent).setup().get();
        DoubtsServedTest.until(() -> activity.getViewModel().getStreamUrl().length() > 0);
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("POST /api/v1/app/ivs/chat/create-token"));

        assertTrue(activity.getViewModel().getStreamUrl().endsWith("/video/file?id=live-ch-42"));
        assertTrue(DoubtsServedTest.requests().contains("GET /api/v1/app/ivs/channel/ch-42"));
        // the chat asks for its token for the class as the user (its messages then travel over the room's websocket)
        assertTrue(DoubtsServedTest.requests().contains("{\"schedule_id\":\"ch-42\",\"chat_arn\":\"ch-42\",\"attributes\":{\"username\":\"Asha\"},\"user_id\":\"u7\"}"));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatFragment));
    }
}
