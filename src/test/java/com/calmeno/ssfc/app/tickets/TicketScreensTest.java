/*
 * Drives the ticket and customer-service screens against a fresh test server, logged in as the
 * seed user before each test. Each test opens an activity through open(), waits for its list to
 * load, and acts through clicks, typed text, a picked file or dialogs. It then checks both what
 * the screen shows and what the server holds, read back through TicketsTestSupport.get. Lists are
 * laid out by hand before rows are tapped, and screens that close after a delay are waited for by
 * advancing looper time in 100 ms steps.
 */
package com.calmeno.ssfc.app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.ui.activity.common.VideoPlayActivity;
import com.calmeno.ssfc.app.ui.activity.me.CommandActivity;
import com.calmeno.ssfc.app.ui.activity.me.CreateTicketActivity;
import com.calmeno.ssfc.app.ui.activity.me.MeTicketDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.ServiceCenterActivity;
import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.widget.XhsEmoticonsKeyBoard;
import com.calmeno.ssfc.app.widget.emoticon.EmojiSpan;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Today's pass code, a new feedback ticket, the service center and a ticket's conversation. */
@RunWith(RobolectricTestRunner.class)
public class TicketScreensTest {

    /**
     * Prefix of the customer-service endpoints used to read back feedback lists, chat messages and
     * unread statistics.
     */
    private static final String CS = "/yun-user-service/weiXinCustomerService/";

    @Before
    public void login() throws Exception {
        TicketsTestSupport.startAndLogin("13800000001", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // visible() attaches the window, which the emoticon keyboard's measure and layout and the
        // dialogs need.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static JsonArray records(JsonElement page) {
        // The feedback and message endpoints answer with a paged object, and the rows live in its
        // records array.
        return page.getAsJsonObject().getAsJsonArray("records");
    }

    private static void tapRow(RecyclerView list, int position) {
        // The exact 1080 by 1920 layout makes the RecyclerView bind its rows. Without it
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void commandShowsTheCodeTheServerIssued() throws Exception {
        CommandActivity activity = open(CommandActivity.class, intent(CommandActivity.class));
        TextView code = activity.findViewById(R.id.tv_command_password);
        TestServer.idleUntil(() -> code.getText().length() > 0);
        // The pass code must be exactly six digits. Waiting for a non-empty text first avoids
        // matching the empty text shown before the reply.
        assertTrue(code.getText().toString().matches("\\d{6}"));
    }

    @Test
    public void createTicketChecksTypeAndTextThenSubmits() throws Exception {
        CreateTicketActivity activity = open(CreateTicketActivity.class, intent(CreateTicketActivity.class));
        RecyclerView types = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> types.getAdapter().getItemCount() == 2);

        // Pressing submit with no type chosen and no text must each be refused by a toast. The
        // order of the checks matters: type is checked before text.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_select_the_question_type), ShadowToast.getTextOfLatestToast());

        tapRow(types, 1);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_describe_the_problem_in_detail), ShadowToast.getTextOfLatestToast());

        EditText content = activity.findViewById(R.id.et_content);
        content.setText("发票开错了");
        // The counter shows typed characters over a 200 limit. The five characters of the typed
        // complaint give 5/200.
        assertEquals("5/200", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntilFinishing(activity);
        // A successful submit finishes the screen with RESULT_OK, which the caller uses to
        // refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The new ticket is read back from the unhandled list (handleStatus 0). It must carry the
        // typed text and the name of the type in row 1.
        JsonObject ticket = records(TicketsTestSupport.get(CS + "getUserFeedbackList", "handleStatus", "0"))
                .get(0).getAsJsonObject();
        assertEquals("发票开错了", ticket.get("contentText").getAsString());
        assertEquals("订单问题", ticket.get("customerServiceTypeName").getAsString());
    }

    @Test
    public void serviceCenterListsTheClosedTicketsAndOpensTheirChat() throws Exception {
        ServiceCenterActivity activity = open(ServiceCenterActivity.class, intent(ServiceCenterActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // tv2 shows the count of closed tickets, matching the single row in the list.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());

        tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeTicketDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The chat screen receives the ticket id as a long extra "id" and its state as an int
        // extra "state". Ticket 3 is in state 3.
        assertEquals(3L, next.getLongExtra("id", 0));
        assertEquals(3, next.getIntExtra("state", -1));

        activity.findViewById(R.id.tv_open_immediately).performClick();
        assertEquals(CreateTicketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketChatSendsTextWithEmojiAndRatesTheOutcome() throws Exception {
        MeTicketDetailsActivity activity = open(MeTicketDetailsActivity.class,
                intent(MeTicketDetailsActivity.class).putExtra("id", 2L).putExtra("state", 2));
        RecyclerView chat = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("处理中", ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());

        XhsEmoticonsKeyBoard keyboard = activity.findViewById(R.id.ek_bar);
        keyboard.getEditText().setText("谢谢");
        keyboard.findViewById(R.id.btn_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        keyboard.layout(0, 0, 1080, keyboard.getMeasuredHeight());
        GridView page = findGrid(keyboard.getEmoticonPanel());
        assertNotNull(page);
        // The cursor is put at the end of the two typed characters, so the emoji is appended
        // rather than inserted in front.
        keyboard.getEditText().setSelection(2);
        // The emoticon grid's adapter builds the first cell directly and clicks it, since the grid
        // itself is not laid out with children.
        page.getAdapter().getView(0, null, page).performClick();
        // U+1F600 takes two UTF-16 chars, so the whole text is four chars long. getSpans(0, 4)
        // therefore covers all of it and must find exactly one EmojiSpan.
        String emoji = new String(Character.toChars(0x1f600));
        assertEquals("谢谢" + emoji, keyboard.getEditText().getText().toString());
        assertEquals(1, keyboard.getEditText().getText().getSpans(0, 4, EmojiSpan.class).length);

        keyboard.getSendButton().performClick();
        // The sent message adds a third chat row and clears the input. The server's newest
        // message, at records index 0, must hold the emoji unchanged.
        TestServer.idleUntil(() -> chat.getAdapter().getItemCount() == 3);
        assertEquals("", keyboard.getEditText().getText().toString());
        JsonArray messages = records(TicketsTestSupport.get(CS + "getUserToCustomerMsgList", "customerServiceId", "2"));
        assertEquals("谢谢" + emoji, messages.get(0).getAsJsonObject().get("sendContentText").getAsString());

        // rating: without a score the server refuses; with 好评 the ticket closes
        activity.findViewById(R.id.tv_confirm).performClick();
        TestServer.idleUntil(() -> shownDialogWith(R.id.tv_tree_confirm) != null);
        Dialog dialog = shownDialogWith(R.id.tv_tree_confirm);
        dialog.findViewById(R.id.tv_tree_confirm).performClick();
        // Confirming without a score lets the request reach the server, whose refusal message is
        // shown as a toast.
        TestServer.idleUntil(() -> "serviceEval必须为1到5".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        activity.findViewById(R.id.tv_confirm).performClick();
        // The second press must open a new dialog. A showing dialog that is not the earlier
        // instance is waited for, so the stale one is not reused.
        TestServer.idleUntil(() -> shownDialogWith(R.id.tv_tree_confirm) != null && shownDialogWith(R.id.tv_tree_confirm) != dialog);
        Dialog rating = shownDialogWith(R.id.tv_tree_confirm);
        rating.findViewById(R.id.tv_eval_good).performClick();
        rating.findViewById(R.id.tv_tree_confirm).performClick();
        idleUntilFinishing(activity);

        JsonObject closed = null;
        // Closed tickets are listed under handleStatus 3. Ticket 2 is searched for because other
        // closed tickets share that list.
        for (JsonElement ticket : records(TicketsTestSupport.get(CS + "getUserFeedbackList", "handleStatus", "3"))) {
            if (ticket.getAsJsonObject().get("id").getAsInt() == 2) {
                closed = ticket.getAsJsonObject();
            }
        }
        assertNotNull(closed);
        assertEquals("好评", closed.get("ecalContent").getAsString());
        assertEquals("问题已解决", closed.get("closeReasonName").getAsString());
    }

    @Test
    public void aVideoGoesUpInTheServersBlocksAndItsMessagePlaysIt() throws Exception {
        TestScreens.grantStorageAndCamera();
        MeTicketDetailsActivity activity = open(MeTicketDetailsActivity.class,
                intent(MeTicketDetailsActivity.class).putExtra("id", 2L).putExtra("state", 2));
        RecyclerView chat = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> chat.getAdapter().getItemCount() == 2);
        File video = File.createTempFile("clip", ".mp4");
        // A 2,600,000-byte empty file is picked. The splitter's block list must then hold three
        // blocks, from the split made for this upload.
        Files.write(video.toPath(), new byte[2_600_000]);
        activity.findViewById(R.id.btn_video).performClick();
        TestScreens.pick(activity, video);
        TestServer.idleUntil(() -> chat.getAdapter().getItemCount() == 3);
        assertEquals(3, FileBlockSplitter.getBlocks().size());

        tapRow(chat, 2);
        Intent play = shadowOf(activity).getNextStartedActivity();
        VideoPlayActivity.Parameters parameters = play.getParcelableExtra(VideoPlayActivity.EXTRA_PARAMETERS);
        // The video message plays from a server address: the host URL, followed by a path ending
        // in the uploaded file's name.
        assertTrue(parameters.getPath(), parameters.getPath().startsWith(CharsetConfig.getHostUrl())
                && parameters.getPath().endsWith(video.getName()));
    }

    @Test
    public void aCompletedTicketIsReadOnlyAndItsRepliesAreMarkedRead() throws Exception {
        MeTicketDetailsActivity activity = open(MeTicketDetailsActivity.class,
                intent(MeTicketDetailsActivity.class).putExtra("id", 1L).putExtra("state", 1));
        RecyclerView chat = activity.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("已完成", ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());
        // For a completed ticket, the input area and the rating button are both hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.constraint1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_confirm).getVisibility());
        TestServer.idleUntil(() -> {
            try {
                // Opening the completed ticket marks its replies read. Because that request runs
                // in the background, the server's unread statistics for ticket 1 are polled until
                // they are empty.
                return records(TicketsTestSupport.get(CS + "getUnreadMsgStatistics", "customerServiceId", "1")).size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void idleUntilFinishing(Activity activity) throws Exception {
        TestServer.idleUntil(() -> {
            // Each poll lets 100 ms of looper time pass, so a screen that finishes after a timed
            // tip gets there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
    }

    private static Dialog shownDialogWith(int id) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scanning from the end returns the most recently shown dialog that is still showing and
        // has the view. Earlier dismissed ones stay in ShadowDialog's list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static GridView findGrid(View view) {
        // Depth-first search returning the first GridView found, or null when the panel has none.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
