package com.torvador.ivs.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.torvador.app.R;
import com.torvador.ivs.chat.ui.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The live-class player as VideoActivity starts it for a class's channel. */
@RunWith(RobolectricTestRunner.class)
public class ElmeVioActivityTest {

    @Test
    public void opensTheClassWithItsChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElmeVioActivity.class);
        intent.putExtra("USER_ID", "u7");
        intent.putExtra("USER_NAME", "Asha");
        intent.putExtra("CHANNEL_ID", "ch-42");
        ElmeVioActivity activity = Robolectric.buildActivity(ElmeVioActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.findViewById(R.id.viewFlipper));
        assertEquals("ch-42", activity.getViewModel().getStreamId());
        assertEquals("u7", activity.getViewModel().getStudentId());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatFragment));
    }
}
