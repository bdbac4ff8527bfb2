/*
 * Checks how pushed messages are stored, shown and reported. A local API server starts before each
 * test and stops after it, and it records the read and safety reports the app sends. push delivers
 * a message intent for group 7 through Host with a given kind and title. save writes a message
 * straight to the repository and returns the row count, which the tests use as the id of the
 * message just saved. The tests then walk the dialog, list and detail screens, and use host.await
 * to wait for work the app does in the background.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.ui.activities.MessageDetailActivity;
import com.prilenia.rainbowwifi.ui.activities.MessagesActivity;
import com.prilenia.rainbowwifi.ui.activities.ReceiveMessageDialogActivity;
import com.prilenia.rainbowwifi.ui.activities.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import apiserver.RainbowApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Host host = new Host();
    private final MessageRepository messages = new MessageRepository();
    private RainbowApiServer server;

    @Before
    public void setUp() throws Exception {
        server = RainbowApiServer.start(RainbowApiServer.port());
    }

    @After
    public void tearDown() {
        // Stopping here, together with starting in setUp, gives every test its own server.
        server.stop();
    }

    /**
     * The kind decides whether the message is only stored or also opens the dialog at once;
     * dialog_title is the text that dialog shows.
     */
    private void push(String kind, String title) {
        host.deliver(new Intent().putExtra("group_id", "7").putExtra("message_kind", kind).putExtra("title", title)
                .putExtra("sent_at", "2026-12-20 09:00").putExtra("dialog_title", "お知らせ:" + title));
    }

    private long save(String title, String sentAt, int groupId) {
        // A file URI to a drawable in the source tree, so the detail screen can load the image
        // from local disk.
        String image = new File("src/main/res/drawable/andphonecall.png").toURI().toString();
        messages.saveMessage(new Message(title, "本文 " + title, "https://tour.example/info", "ツアー案内", image, sentAt, 0, 0, groupId, 2));
        // The count is the message's id only while the table starts empty and each save adds one
        // row.
        return messages.getMessagesCursor().getCount();
    }

    private String text(String name) {
        return ((TextView) host.find(name)).getText().toString();
    }

    @Test
    public void firstMessageIsStoredAndShownOnceOnTheNextStart() {
        StartTest.storeRegistration();
        // Kind 1 is only stored, and no activity is started at once.
        push("1", "ようこそ");
        assertEquals(1, messages.getMessagesCursor().getCount());
        assertEquals(null, shadowOf(host.app).getNextStartedActivity());
        // On the next launch the stored message appears as a dialog in front of the main screen.
        host.launch();
        assertTrue(host.current() instanceof ReceiveMessageDialogActivity);
        assertEquals("お知らせ:ようこそ", text("message_title"));
        host.press("back");
        // After the dialog is dismissed, recreating and settling must neither show it again nor
        // send anything out, so it shows once.
        host.current().recreate();
        host.settle();
        // host.current() is the failure message, so a failure names the activity that was showing.
        assertTrue(host.current() + "", host.outside.isEmpty() && !(host.current() instanceof ReceiveMessageDialogActivity));
    }

    @Test
    public void otherKindsOpenTheDialogAtOnce() {
        StartTest.storeRegistration();
        // Kind 2 starts the dialog activity straight away with the dialog title extra, and the
        // message is also stored under group 7.
        push("2", "台風情報");
        Intent dialog = shadowOf(host.app).getNextStartedActivity();
        assertEquals(ReceiveMessageDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("お知らせ:台風情報", dialog.getStringExtra("dialog_title"));
        assertEquals(1, messages.getGroupMessageCount(7));
    }

    @Test
    public void notRegisteredTakesOnlyTheFirstKind() {
        // Without a registration, kind 2 is dropped while kind 1 is still stored.
        push("2", "台風情報");
        assertEquals(0, messages.getMessagesCursor().getCount());
        push("1", "ようこそ");
        assertEquals(1, messages.getMessagesCursor().getCount());
    }

    @Test
    public void listShowsNewestFirstAndTappingReportsTheRead() {
        StartTest.storeRegistration();
        // They are saved oldest first and in different groups; the list must put the later sent_at
        // first.
        save("古いお知らせ", "2026-12-18 08:00", 3);
        save("新しいお知らせ", "2026-12-19 08:00", 4);
        host.launch();
        host.press("メッセージ");
        ListView list = (ListView) host.find("messageListView");
        assertEquals(2, list.getCount());
        // Builds row 0 from the adapter to read its title without laying out or scrolling the
        // list.
        assertEquals("新しいお知らせ", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_title)).getText().toString());
        // messageListView@0 taps row 0, the newest message.
        host.press("messageListView@0");
        assertTrue(host.current() instanceof MessageDetailActivity);
        assertEquals("新しいお知らせ", text("title"));
        // The read report goes out in the background, so the test waits for the server to record
        // it. It must carry the tapped message's group, 4, and the stored IMSI.
        assertTrue(host.await(() -> server.readReports.size() == 1));
        assertEquals(Map.of("group_id", "4", "imsi_no", "440101234567890"), server.readReports.get(0));
    }

    @Test
    public void deleteAllAfterConfirmingAndReload() {
        StartTest.storeRegistration();
        save("お知らせ", "2026-12-19 08:00", 4);
        host.open(new Intent(host.app, MessagesActivity.class));
        host.press("reload");
        assertEquals("メッセージ取得中...", ShadowToast.getTextOfLatestToast());
        host.press("delete");
        // Cancel in the confirmation leaves the one message in place; only 削除 deletes everything
        // and reloads the list to empty.
        host.press("キャンセル");
        assertEquals(1, ((ListView) host.find("messageListView")).getCount());
        host.press("delete");
        host.press("削除");
        assertEquals("全てのメッセージを削除しました。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) host.find("messageListView")).getCount());
    }

    @Test
    public void detailShowsTheMessageAndReportsSafety() {
        StartTest.storeRegistration();
        // One row saved, so id is 1, which opens this message in the detail screen.
        long id = save("避難のお願い", "2026-12-19 08:00", 9);
        host.open(new Intent(host.app, MessageDetailActivity.class).putExtra("message_id", id));
        assertEquals("2026-12-19 08:00", text("sentAt"));
        assertEquals("本文 避難のお願い", text("body"));
        assertEquals("ツアー案内", text("msg_goto"));
        // The image loads in the background, so await polls until the view has a drawable.
        assertTrue(host.await(() -> ((ImageView) host.find("msg_img")).getDrawable() != null));
        host.press("無事を報告する");
        // The safety report is also sent in the background; the success toast shows once the
        // server has recorded group 9 and the IMSI.
        assertTrue(host.await(() -> "無事を報告しました。".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Map.of("group_id", "9", "imsi_no", "440101234567890"), server.safetyReports.get(0));
        // msg_goto carries the message's link text and opens the message's URL in the web view
        // activity.
        host.press("msg_goto");
        assertEquals("https://tour.example/info", host.current().getIntent().getStringExtra("URL"));
        assertTrue(host.current() instanceof WebViewActivity);
    }

    @Test
    public void dialogShowsItsTitleAndOpensTheList() {
        StartTest.storeRegistration();
        host.open(new Intent(host.app, ReceiveMessageDialogActivity.class).putExtra("dialog_title", "お知らせ:台風情報"));
        assertEquals("お知らせ:台風情報", text("message_title"));
        host.press("メッセージを見る");
        assertTrue(host.current() instanceof MessagesActivity);
    }
}
