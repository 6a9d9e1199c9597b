/*
 * Robolectric tests of BrowserActivity's share sheet, run as a logged-in test user. openShare
 * stores the VIP flag, opens the browser on a sheet address, taps share and waits for the fragment
 * tagged "share". downloaded waits for that sheet to close, then reads the single file with the
 * wanted suffix from the app's external files directory. The conversion tests read the backend's
 * pdfQueries map: one compares its key count, another its summed values.
 */
package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.x5web.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.IntSupplier;

/**
 * A sheet in the browser and its share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserShareTest {
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity browser;

    @Before
    public void setUp() {
        TestBackend.login("browser-j9");
    }

    private View openShare(String vip) {
        // A fresh sheet for each call, so no two tests share a workbook.
        return openShare(vip, TestBackend.newSheet());
    }

    private View openShare(String vip, String url) {
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), vip);
        Intent intent = new Intent(BaseApplication.getInstance(), BrowserActivity.class).putExtra("url", url);
        // The controller is kept so a test can recreate the activity later.
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        browser = controller.get();
        browser.findViewById(R.id.browser_share_tv).performClick();
        TestBackend.waitFor(() -> browser.getSupportFragmentManager().findFragmentByTag("share") != null);
        return shareView();
    }

    private View shareView() {
        // Looked up again on each call, so after recreation it finds the restored fragment.
        return ((DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("share")).requireView();
    }

    private byte[] downloaded(String suffix) throws Exception {
        File dir = browser.getExternalFilesDir(null);
        // the sheet closes once the download has finished
        TestBackend.waitFor(() -> browser.getSupportFragmentManager().findFragmentByTag("share") == null);
        // Exactly one file with the suffix must exist, so a second download into the same
        // directory would fail this check.
        assertEquals(1, dir.list((d, name) -> name.endsWith(suffix)).length);
        return Files.readAllBytes(dir.listFiles((d, name) -> name.endsWith(suffix))[0].toPath());
    }

    @Test
    public void saveDownloadsTheWorkbook() throws Exception {
        openShare("0").findViewById(R.id.saveLocal).performClick();
        byte[] xlsx = downloaded(".xlsx");
        // An .xlsx file is a ZIP archive, and its first two bytes are "PK".
        assertEquals("PK", new String(xlsx, 0, 2));
    }

    @Test
    public void vipConvertsToPdf() throws Exception {
        int tasks = TestBackend.get().pdfQueries.size();
        openShare("1").findViewById(R.id.changePDF).performClick();
        // the first progress query answers "Processing"; the poll 2 s later finds it done
        TestBackend.waitFor(() -> TestBackend.get().pdfQueries.size() > tasks);
        // Advancing the fake main-looper clock by 2 s runs the delayed progress poll without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        byte[] pdf = downloaded(".pdf");
        // ISO-8859-1 maps each byte to one char, so the PDF header and the "%%EOF" trailer compare
        // byte for byte; trim drops trailing line breaks.
        assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF-") && new String(pdf, "ISO-8859-1").trim().endsWith("%%EOF"));
    }

    @Test
    public void cancellingDuringConversionStopsThePolling() {
        IntSupplier queries = () -> TestBackend.get().pdfQueries.values().stream().mapToInt(Integer::intValue).sum();
        int before = queries.getAsInt();
        View share = openShare("1");
        share.findViewById(R.id.changePDF).performClick();
        // before counts every query so far, so exactly one new query must arrive before
        // cancelling.
        TestBackend.waitFor(() -> queries.getAsInt() == before + 1);
        share.findViewById(R.id.shareCancleBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of fake time span several 2 s poll intervals, yet the count must stay at
        // before + 1: with 3 queries before, it is 4 both right after the tap and after the wait.
        assertEquals(before + 1, queries.getAsInt());
    }

    @Test
    public void aRefusedSaveOrConversionClosesTheSpinner() {
        for (int action : new int[]{R.id.saveLocal, R.id.changePDF}) {
            // Each round opens a new browser on a sheet address with "-gone" appended, and
            // requires only that the loading spinner ends.
            openShare("1", TestBackend.newSheet() + "-gone").findViewById(action).performClick();
            TestBackend.waitFor(() -> !TestBackend.loading());
        }
    }

    @Test
    public void shareSheetComesBackWithItsSheetAfterRotation() throws Exception {
        openShare("0");
        // recreate destroys and rebuilds the activity, so browser must be fetched again; the
        // restored share fragment still knows which sheet to save.
        controller.recreate();
        browser = controller.get();
        shareView().findViewById(R.id.saveLocal).performClick();
        assertEquals("PK", new String(downloaded(".xlsx"), 0, 2));
    }

    @Test
    public void nonVipIsSentToVipPage() {
        openShare("0").findViewById(R.id.shareWX).performClick();
        // Without VIP, the WeChat share tap starts OpenVipAct instead of sharing.
        assertEquals(OpenVipAct.class.getName(), TestBackend.started().getComponent().getClassName());
    }
}
