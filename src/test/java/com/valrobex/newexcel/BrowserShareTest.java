package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import java.io.File;
import java.nio.file.Files;

/**
 * J9: a sheet in the browser and its share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserShareTest {
    private BrowserActivity browser;

    @Before
    public void setUp() {
        TestBackend.login("browser-j9");
    }

    private View openShare(String vip) {
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), vip);
        Intent intent = new Intent(BaseApplication.getInstance(), BrowserActivity.class).putExtra("url", TestBackend.newSheet());
        browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        browser.findViewById(R.id.browser_share_tv).performClick();
        TestBackend.waitFor(() -> browser.getSupportFragmentManager().findFragmentByTag("share") != null);
        return ((DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("share")).requireView();
    }

    private byte[] downloaded(String suffix) throws Exception {
        File dir = browser.getExternalFilesDir(null);
        TestBackend.waitFor(() -> dir.list((d, name) -> name.endsWith(suffix)).length == 1);
        return Files.readAllBytes(dir.listFiles((d, name) -> name.endsWith(suffix))[0].toPath());
    }

    @Test
    public void saveDownloadsTheWorkbook() throws Exception {
        openShare("0").findViewById(R.id.saveLocal).performClick();
        byte[] xlsx = downloaded(".xlsx");
        assertEquals("PK", new String(xlsx, 0, 2));
    }

    @Test
    public void vipConvertsToPdf() throws Exception {
        openShare("1").findViewById(R.id.changePDF).performClick();
        byte[] pdf = downloaded(".pdf");
        assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF-") && new String(pdf, "ISO-8859-1").trim().endsWith("%%EOF"));
    }

    @Test
    public void nonVipIsSentToVipPage() {
        openShare("0").findViewById(R.id.shareWX).performClick();
        assertEquals(OpenVipAct.class.getName(), TestBackend.started().getComponent().getClassName());
    }
}
