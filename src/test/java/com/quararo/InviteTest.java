/*
 * Drives the invite feature end to end on Robolectric against a stubbed server whose data lives in
 * the shared store from the support class. Each test seeds users or tenders in the store, logs a
 * user in when needed, opens the invite screen from the main screen, and checks the resulting
 * dialogs, toasts, lists or screens. The face-to-face test reads the drawn and saved QR images
 * back with ZXing, so it checks what the code encodes as well as that a picture exists.
 */
package com.quararo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quararo.v.view_impl.activity.FaceToFaceActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.InviteRecordActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.Store;

import static org.junit.Assert.assertEquals;

/** Inviting friends: the share, the invite records and the face-to-face QR code. */
public class InviteTest extends AppTestSupport {

    /**
     * Creates the account in the store before logging it in, so server calls made later by the
     * screens can find it; the returned user lets a test link others to it as referee.
     */
    private Store.User loggedIn() {
        Store.User user = store.addUser("13800000001", "abc123");
        logIn(user);
        return user;
    }

    /** The invite screen as the find tab opens it. */
    private InviteActivity invite() {
        // Starting MainActivity with this extra picks which tab it shows, so the invite entry is
        // on screen for the click below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(main.findViewById(R.id.invite_lay));
        // Clicking the entry starts InviteActivity from the main screen; next() builds and returns
        // that started activity.
        return next(main, InviteActivity.class);
    }

    /**
     * Reads a TextView's current text as a String so assertions can compare it directly.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheResult() {
        loggedIn();
        InviteActivity invite = invite();
        click(invite.findViewById(R.id.image_btn1));
        // The share board is the latest dialog shown; it offers four platforms, and position 1 is
        // checked to be the WeChat-circle entry.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, board.getListView().getCount());
        assertEquals("WEIXIN_CIRCLE", board.getListView().getAdapter().getItem(1).toString());
        // Simulates picking that entry; the share result comes back as a toast naming the
        // platform.
        board.getListView().performItemClick(null, 1, 1);
        assertEquals("WEIXIN_CIRCLE 分享成功啦", ShadowToast.getTextOfLatestToast());

        click(invite.findViewById(R.id.image_btn2));
        // The second button opens the invite-rules dialog, held in DialogManager's static field,
        // whose content must equal the app's rule string resource.
        assertEquals(invite.getString(R.string.invite_rule_str), ((TextView) DialogManager.dlg.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void loggedOutShareAsksForLogin() {
        // No user is logged in here, so the share button asks for login instead of opening the
        // board.
        InviteActivity invite = invite();
        click(invite.findViewById(R.id.image_btn1));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您尚未登录，请先登录", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        next(invite, LoginAndRegisterActivity.class);
    }

    @Test
    public void recordsListTheInvitedUsersWithTheTotals() throws Exception {
        Store.User user = loggedIn();
        Store.User first = store.addUser("13900000002", "abc123");
        // Only users whose refereeId is the logged-in user's id count as invited; the user added
        // last has no referee and must not appear.
        first.refereeId = user.id;
        first.inviteReward = 20;
        first.realname = "张三";
        Store.User second = store.addUser("13900000003", "abc123");
        second.refereeId = user.id;
        second.inviteReward = 10.5;
        Store.Tender tender = new Store.Tender();
        tender.userId = second.id;
        tender.money = 1000;
        store.tenders.add(tender);
        store.addUser("13900000004", "abc123");

        InviteActivity invite = invite();
        click(invite.findViewById(R.id.invite_record_lay));
        InviteRecordActivity records = next(invite, InviteRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.listview);
        // The list is read only after it holds two rows: one per invited user.
        waitFor(() -> list.getCount() == 2);
        assertEquals("2", text(records, R.id.invite_person));
        // The total is the sum of the invited users' rewards: 20 + 10.5 = 30.5.
        assertEquals("30.5", text(records, R.id.invite_money));
        assertEquals(View.GONE, records.findViewById(R.id.empty_image_view).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is the second invited user, shown with the middle four digits masked; it has a
        // tender, so its remark is the lent state, while row 1 has a real name and no tender.
        assertEquals("139****0003", ((TextView) row.findViewById(R.id.invite_record_phone)).getText().toString());
        assertEquals("已出借", ((TextView) row.findViewById(R.id.invite_record_remark)).getText().toString());
        assertEquals("已实名", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.invite_record_remark)).getText().toString());
    }

    @Test
    public void noInvitedUsersShowsTheEmptyPicture() throws Exception {
        loggedIn();
        // Built directly, without the invite screen; with no invited users the empty picture
        // shows, the count is 0 and the money total is 0.0.
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        waitFor(() -> records.findViewById(R.id.empty_image_view).getVisibility() == View.VISIBLE
                && text(records, R.id.invite_money).equals("0.0"));
        assertEquals("0", text(records, R.id.invite_person));
    }

    @Test
    public void faceToFaceDrawsTheInviteLinkAsAQrCodeAndSavesIt() throws Exception {
        loggedIn();
        InviteActivity invite = invite();
        TitleView title = (TitleView) invite.findViewById(R.id.title);
        // The title's right button is a private field of TitleView, so reflection fetches it to
        // click it.
        click(ReflectionHelpers.<View>getField(title, "rightImageButton"));
        // The screen resizes the code before every frame, which asks for the next frame: pace
        // frames by the clock, as a device does, so that idling the looper ends.
        ShadowChoreographer.setPaused(true);
        FaceToFaceActivity face = next(invite, FaceToFaceActivity.class);
        assertEquals("13800000001", text(face, R.id.invite_code));
        String link = "https://www.invite.example/wechat/index.html#/friend?m=13800000001";
        Bitmap shown = ((BitmapDrawable) ((ImageView) face.findViewById(R.id.code_img)).getDrawable()).getBitmap();
        assertEquals(link, decode(shown));
        // The screen also writes the code as invite_code.png in the app's files directory, which
        // must decode to the same link.
        File saved = new File(face.getFilesDir(), "invite_code.png");
        assertEquals(link, decode(BitmapFactory.decodeFile(saved.getPath())));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels into an array, one per pixel, row by row, and hands them
        // to ZXing; QRCodeReader throws if it finds no code, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
