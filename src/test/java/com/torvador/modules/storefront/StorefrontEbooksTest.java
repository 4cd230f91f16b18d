package com.torvador.modules.storefront;

import static com.torvador.modules.article.ArticleListActivityTest.settle;
import static com.torvador.modules.article.ArticleListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.downloadEbooks.ui.ebooks.EBookDownloadListActivity;
import com.torvador.modules.pdf.ui.PDFViewActivity;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** An ebook package the user owns (stubs/server/owned): its served ebooks list, one downloads, lists among the downloads and opens; one not owned lists its ebooks locked. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontEbooksTest {

    @BeforeClass
    public static void serve() throws Exception {
        // The owned directory is served with the data directory so that package 43 comes back as
        // the user's.
        StandInServer.serve("target/stand-in/requests-StorefrontEbooksTest.txt", "stubs/server/owned", "stubs/server/data");
    }

    @Test
    public void ownedPackageListsItsEbooksAndOneDownloadsListsAndOpens() throws Exception {
        // Signed in (as the login screen leaves it).
        MainApp.getInstance().saveLong("cpuserid", 9);
        // The user id and token are the saved state a sign-in leaves.
        MainApp.getInstance().saveString("cptoken", "token-9");
        // The extras that the my content package row (PackagesModel) gives an ebook package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorefrontEBookListActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "43").putExtra("INTENT_PACKAGE_NAME", "Bank exam ebooks")
                .putExtra("INTENT_PARENT_PACKAGE_ID", "40").putExtra("in_ebook_id", "")
                .putExtra("child_already_purchased", true).putExtra("already_purchased", true)
                .putExtra("from_native", false).putExtra("is_published", true);
        // Both purchase flags are put as true; the unowned case below leaves them out.
        StorefrontEBookListActivity ebooks = Robolectric.buildActivity(StorefrontEBookListActivity.class, intent).setup().get();
        View root = ebooks.getWindow().getDecorView();
        // Waiting for Reasoning solved papers shows the served list has bound; the other ebook is
        // then looked up among its rows.
        settle(() -> shown(root, "Reasoning solved papers") != null);
        assertTrue(StandInServer.requests().contains("GET /store/api/v1/ebooks/43?"));
        View row = shown(root, "Quantitative aptitude formula book");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.lay_download).performClick();
        // The download counts as done when the database marks content 5001 of type Ebook
        // downloaded; the log must then hold the PDF's request.
        settle(() -> ContentDatabase.getInstance().isContentDownloaded("5001", "Ebook"));
        // The request log is the assert's message, so a failure prints everything that was
        // fetched.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("GET /store/43_5001_quant-formulas.pdf"));

        // INTENT_PACKAGE_EXPIRE_TIME 0 makes the expected expiry text the date
        // Utils.formatDateWithYear gives for 0.
        EBookDownloadListActivity downloads = Robolectric.buildActivity(EBookDownloadListActivity.class, new Intent(RuntimeEnvironment.getApplication(), EBookDownloadListActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "43").putExtra("INTENT_PACKAGE_NAME", "Bank exam ebooks").putExtra("INTENT_PACKAGE_EXPIRE_TIME", 0L)).setup().get();
        View downloadsRoot = downloads.getWindow().getDecorView();
        settle(() -> shown(downloadsRoot, "Quantitative aptitude formula book") != null);
        View downloaded = shown(downloadsRoot, "Quantitative aptitude formula book");
        // Only the downloaded ebook lists; the one never downloaded must not show.
        assertTrue(shown(downloadsRoot, "Reasoning solved papers") == null);
        while (!(downloaded.getParent() instanceof RecyclerView)) downloaded = (View) downloaded.getParent();
        assertEquals("Expires on " + Utils.formatDateWithYear(0L), ((TextView) downloaded.findViewById(R.id.tv_expire_on)).getText().toString());
        downloaded.performClick();
        // The copyright statement comes first: accepted, the ebook opens from its file.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's own decor view is searched for the notice text before its save button
        // accepts it.
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Copyright notice") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // peekNextStartedActivity polls without consuming the intent, so the following
        // getNextStartedActivity still returns it.
        settle(() -> shadowOf(downloads).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is built from that intent; the step passes if setup does not throw.
        Robolectric.buildActivity(PDFViewActivity.class, viewer).setup();
    }

    @Test
    public void unownedPackageListsItsEbooksLockedAndATapAsksForThePurchase() throws Exception {
        // A second serve with only the data directory and its own request log: without the owned
        // stubs the package is not the user's.
        StandInServer.serve("target/stand-in/requests-StorefrontEbooksTest-unowned.txt", "stubs/server/data");
        // The store's answer: the same package with no expiry date, not the user's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorefrontEBookListActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "43").putExtra("INTENT_PACKAGE_NAME", "Bank exam ebooks")
                .putExtra("INTENT_PARENT_PACKAGE_ID", "40").putExtra("in_ebook_id", "").putExtra("is_published", true);
        StorefrontEBookListActivity ebooks = Robolectric.buildActivity(StorefrontEBookListActivity.class, intent).setup().get();
        View root = ebooks.getWindow().getDecorView();
        settle(() -> shown(root, "Reasoning solved papers") != null);
        View row = shown(root, "Quantitative aptitude formula book");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertEquals("Purchase the product", ShadowToast.getTextOfLatestToast());
        int[] steps = {0};
        // The counter makes settle run 26 idle rounds regardless of state, giving a download, if
        // one had started, time to reach the log before the assert that it never did.
        settle(() -> ++steps[0] > 25);
        assertFalse(StandInServer.requests().contains("43_5001_quant-formulas.pdf"));
    }
}
