/*
 * Opens the message-template screen as the seed user and finds the order-notification template,
 * whichever row the server put it in. It checks that template's unread count of 1, then taps it.
 * The recorded intent is used to build the message list screen by hand, because Robolectric only
 * records started activities. That screen shows both order messages. Finally the server's template
 * list is read again to confirm that opening the messages cleared the unread count to zero.
 */
package com.calmeno.ssfc.app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.MessageNotificationActivity;
import com.calmeno.ssfc.app.ui.activity.me.MessageNotificationTemplateDataListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message templates with their unread counts, and one template's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationScreensTest {

    /**
     * Path prefix shared by the message-template requests; only getMyMessageTemplateDataList is
     * called here.
     */
    private static final String M = "/yun-user-service/genSysMessageTsendUser/";

    @Before
    public void login() throws Exception {
        // Each test starts a fresh server and logs in again, so unread counts from one test never
        // carry into another.
        TicketsTestSupport.startAndLogin("13800000001", "123456");
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. The exact 1080 by
     * 1920 pass ensures findViewHolderForAdapterPosition finds the row instead of returning null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void templatesShowUnreadCountsAndOpenTheirMessagesWhichBecomeRead() throws Exception {
        MessageNotificationActivity templates = Robolectric.buildActivity(MessageNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageNotificationActivity.class)).setup().visible().get();
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // The server's template order is not relied on: if row 0 is not the order-notification
        // template, row 1 is taken. The assert below then catches the case where neither row
        // matches.
        if (!"订单通知".equals(((TextView) first.findViewById(R.id.tv_name)).getText().toString())) {
            first = row(list, 1);
        }
        assertEquals("订单通知", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_unread)).getText().toString());

        first.performClick();
        // The click only records the intent. Its long extra "ID" must carry template 1 to the next
        // screen.
        Intent next = shadowOf(templates).getNextStartedActivity();
        assertEquals(MessageNotificationTemplateDataListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));

        MessageNotificationTemplateDataListActivity messages = Robolectric.buildActivity(
                MessageNotificationTemplateDataListActivity.class, next).setup().visible().get();
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Both contents are joined and searched, so the check does not depend on which message
        // comes first.
        String contents = ((TextView) row(rows, 0).findViewById(R.id.tv_content)).getText() + "|"
                + ((TextView) row(rows, 1).findViewById(R.id.tv_content)).getText();
        assertTrue(contents, contents.contains("您的订单已发货") && contents.contains("您的订单已签收"));

        JsonArray groups = TicketsTestSupport.get(M + "getMyMessageTemplateDataList").getAsJsonArray();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            // Only the group with template_bus_id 1 is checked. Other templates may keep their own
            // unread counts.
            if (group.get("template_bus_id").getAsInt() == 1) {
                assertEquals(0, group.get("no_read_num").getAsInt());
            }
        }
    }
}
