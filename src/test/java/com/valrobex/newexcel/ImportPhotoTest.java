package com.valrobex.newexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.bean.UploadImgBean;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.newexcel.ui.home.photo.TakePhotosAct;
import com.valrobex.newexcel.x5web.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Import a file, photo to sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportPhotoTest {
    private BackendServer.User user;

    @Before
    public void setUp() {
        user = TestBackend.login("import-" + System.nanoTime());
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), "1");
        TestBackend.app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void assertOpensNewSheet(String name) {
        Intent intent = TestBackend.started();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, user.docs.size());
        assertTrue(intent.getStringExtra("url").endsWith("/sheet/" + user.docs.get(0).id));
        assertTrue(user.docs.get(0).name, user.docs.get(0).name.startsWith(name));
    }

    private static Intent openChooser(ImportFileActivity activity) {
        // the WeChat download folder that the chooser opens on
        String cache = activity.getExternalCacheDir().getAbsolutePath();
        new File(cache.substring(0, cache.lastIndexOf('/', cache.lastIndexOf('/') - 1)) + "/com.tencent.mm/MicroMsg/Download").mkdirs();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "1".equals(PreferencesUtils.getWxPermission()));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, TestBackend.started().getAction());
        return chooser;
    }

    @Test
    public void chosenFileBecomesASheetAndOpens() throws Exception {
        ImportFileActivity activity = Robolectric.setupActivity(ImportFileActivity.class);
        Intent chooser = openChooser(activity);

        // a content: uri, as a file manager answers, is copied to a local file for the upload
        File file = new File(activity.getFilesDir(), "销售台账.xlsx");
        Files.write(file.toPath(), new byte[]{'P', 'K', 3, 4});
        Uri uri = FileProvider.getUriForFile(activity, "com.valrobex.newexcel.myProvider", file);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertOpensNewSheet("销售台账");
        assertEquals("PK\u0003\u0004", new String(Files.readAllBytes(new File(activity.getCacheDir(), file.getName()).toPath()), "ISO-8859-1"));
    }

    @Test
    public void aChosenFileThatIsGoneClosesTheSpinnerAndSaysSo() {
        ImportFileActivity activity = Robolectric.setupActivity(ImportFileActivity.class);
        Intent chooser = openChooser(activity);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), "gone.xlsx"))));
        assertEquals("文件获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(TestBackend.loading());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pictureSentThroughTheUploadCallBecomesASheet() {
        RequestBody picture = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        UploadImgBean answer = RetrofitManager.createService(UserApiService.class)
                .postImgUpload(new HashMap<>(), Collections.singletonList(MultipartBody.Part.createFormData("file", "photo.jpeg", picture)))
                .toBlocking().first();
        assertEquals(200, answer.getStatus());
        assertEquals(1, user.docs.size());
        assertTrue(answer.getData().endsWith("/sheet/" + user.docs.get(0).id));
    }

    @Test
    public void nonVipIsSentToVipPage() {
        PreferencesUtils.saveIsVip(BaseApplication.getInstance(), "0");
        ImportFileActivity activity = Robolectric.setupActivity(ImportFileActivity.class);
        assertEquals(OpenVipAct.class.getName(), TestBackend.started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPictureBecomesASheetAndOpens() throws Exception {
        TakePhotosAct activity = Robolectric.setupActivity(TakePhotosAct.class);
        RecyclerView grid = activity.findViewById(R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        TestBackend.app().getNextStartedActivity(); // the picker, as recorded app-wide

        File picture = new File(activity.getCacheDir(), "photo.jpeg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(4);
        media.setHeight(4);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        activity.findViewById(R.id.take_photo_identify_layout).performClick();
        assertOpensNewSheet("图片识别");
    }
}
