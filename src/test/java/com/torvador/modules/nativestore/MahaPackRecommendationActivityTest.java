/*
 * Reads the served maha pack JSON from the stub data, parses it with Gson into MahaPackData, and
 * starts MahaPackRecommendationActivity with the intent its companion builds for package 101. The
 * screen is drawn with Compose, so rather than reading TextViews the test walks the view tree to
 * each Compose root and gathers the text of its unmerged semantics tree. It polls until the price
 * text appears.
 */
package com.torvador.modules.nativestore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.Gson;
import com.torvador.modules.nativestore.payment.MahaPackData;
import com.torvador.modules.nativestore.payment.MahaPackDataResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/** The bundle recommendation, as the product screen starts it with the served maha packs, lists them. */
@RunWith(RobolectricTestRunner.class)
public class MahaPackRecommendationActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-MahaPackRecommendationActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void showsServedMahaPacks() throws Exception {
        // The product screen fetches the package's maha packs (api/v1/mahapack/ID) and hands them on.
        String served = new String(Files.readAllBytes(Paths.get("stubs/server/data/GET/b14/api/v1/mahapack/101.json")), StandardCharsets.UTF_8);
        // Every occurrence of StandInServer.ROOT is stripped from the JSON before parsing, and
        // getData takes the MahaPackData out of the response object.
        MahaPackData data = new Gson().fromJson(served.replace(StandInServer.ROOT, ""), MahaPackDataResponse.class).getData();
        MahaPackRecommendationActivity activity = Robolectric.buildActivity(MahaPackRecommendationActivity.class,
                MahaPackRecommendationActivity.Companion.createPublishIntent(RuntimeEnvironment.getApplication(), true, 101, data))
                .setup().get();
        StringBuilder texts = new StringBuilder();
        // Stops once the price "2499.0 ₹" is gathered, or after 100 rounds of 100 ms.
        for (int i = 0; i < 100 && texts.indexOf("2499.0 ₹") < 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts.setLength(0);
            collect(activity.getWindow().getDecorView(), texts);
        }
        // Both the heading and the price must be present, and the gathered text is the failure
        // message.
        assertTrue(texts.toString(), texts.indexOf("Mahapacks for 'SSC CGL', 'SSC CHSL' and 'SSC MTS'") >= 0 && texts.indexOf("2499.0 ₹") >= 0);
    }

    private static void collect(View view, StringBuilder out) {
        // A Compose host view implements ViewRootForTest, and its semantics owner exposes the node
        // tree; other views are only searched further if they are ViewGroups.
        if (view instanceof ViewRootForTest) {
            // The unmerged tree keeps each node's own text rather than folding it into its
            // parents.
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, StringBuilder out) {
        // The Text property holds a list of AnnotatedString, and each part is appended on its own
        // line.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.append(part.getText()).append('\n');
            }
        }
        // Children are visited whether or not this node had text, so nested texts are gathered
        // depth-first.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
