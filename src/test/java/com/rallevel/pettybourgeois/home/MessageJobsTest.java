/*
 * Drives the message centre through Robolectric. Each test seeds a member through HomeAppTest's
 * member(), opens MsgActivity from the home screen's bell with messageCentre(), then acts on rows
 * of the system and bargain tabs. After each action it checks both the screen and the backend
 * store's MessageState. Settle.all() follows each action that goes to the backend, because the
 * tests read lists, unread dots and launched screens only after it has run. A read or deleted row
 * must match the IsDone flag or the message list kept in MessageState.
 */
package com.rallevel.pettybourgeois.home;

import static com.rallevel.pettybourgeois.Screens.fragment;
import static com.rallevel.pettybourgeois.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.other.MsgActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.fragment.other.BargainMsgFragment;
import com.rallevel.pettybourgeois.fragment.other.SystemMsgFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.MessageState;
import backend.Store;

/** Jobs M1-M4: the message centre, reading, deleting, and the reply to my feedback. */
public class MessageJobsTest extends HomeAppTest {

    /**
     * The system tab loads ten messages on its first page and the remaining two on the second, so
     * the seeded member holds twelve system messages. Row 1 is still unread and row 5 already
     * read. The bargain tab starts empty, and a message added to the store after that first load
     * appears only once the tab is refreshed.
     */
    @Test
    public void m1_bargainingAndSystemMessagesPageByPage() {
        Store.User user = member("13900000101");
        MsgActivity msg = messageCentre();
        View system = fragment(msg, SystemMsgFragment.class).getView();
        RecyclerView list = system.findViewById(R.id.rv_frag_system_msg);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("账号安全提醒", title(msg, list, 1));
        assertEquals(View.VISIBLE, row(msg, list, 1).findViewById(R.id.iv_tip_not_read_item_system_msg).getVisibility());
        assertEquals(View.GONE, row(msg, list, 5).findViewById(R.id.iv_tip_not_read_item_system_msg).getVisibility());
        ((SmartRefreshLayout) system.findViewById(R.id.srl_system_msg)).autoLoadMore();
        // Loading more appends the second page: 10 + 2 = 12 rows, the last at position 11.
        Settle.all();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("欢迎加入", title(msg, list, 11));

        View bargain = fragment(msg, BargainMsgFragment.class).getView();
        assertEquals(View.VISIBLE, bargain.findViewById(R.id.view_no_data).getVisibility());
        // The message is added after the bargain tab has already loaded empty, which is why the
        // autoRefresh below is needed before it can show.
        store.state(MessageState.class).add(user.UserId, MessageState.BARGAIN, "议价结果", "您的人工议价已有结果", 32, "7000101");
        ((SmartRefreshLayout) bargain.findViewById(R.id.srl_bargain_msg)).autoRefresh();
        Settle.all();
        RecyclerView bargains = bargain.findViewById(R.id.rv_frag_bargain_msg);
        assertEquals(1, bargains.getAdapter().getItemCount());
        assertEquals(View.GONE, bargain.findViewById(R.id.view_no_data).getVisibility());
        assertEquals("议价结果", ((TextView) row(msg, bargains, 0).findViewById(R.id.tv_title_item_bargain_msg)).getText().toString());
    }

    /**
     * Opening a row marks its message read, both on screen and in the store. A system row opens
     * its screen straight from the click. A bargain row opens the order detail only once the
     * backend has answered, with the order number given to MessageState.add among the extras.
     */
    @Test
    public void m2_readingAMessageMarksItReadAndOpensItsScreen() {
        Store.User user = member("13900000102");
        MessageState.Message result = store.state(MessageState.class)
                .add(user.UserId, MessageState.BARGAIN, "议价结果", "您的人工议价已有结果", 32, "7000102");
        MsgActivity msg = messageCentre();
        RecyclerView list = fragment(msg, SystemMsgFragment.class).getView().findViewById(R.id.rv_frag_system_msg);
        row(msg, list, 1).performClick();
        // AccountSafetyActivity is checked before Settle.all(), so this launch does not wait on
        // the backend.
        assertEquals(AccountSafetyActivity.class.getName(), started(msg));
        Settle.all();
        assertEquals(View.GONE, row(msg, list, 1).findViewById(R.id.iv_tip_not_read_item_system_msg).getVisibility());
        assertTrue(held(user, "账号安全提醒").IsDone);

        RecyclerView bargains = fragment(msg, BargainMsgFragment.class).getView().findViewById(R.id.rv_frag_bargain_msg);
        View row = row(msg, bargains, 0);
        row.performClick();
        // Unlike the system row, nothing has started yet: the order detail is opened from the
        // answer that the following Settle.all() lets arrive.
        assertNull(started(msg));
        Settle.all();
        Intent detail = shadowOf(msg).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 7000102 is the last argument given to MessageState.add above, so the detail is opened
        // for the order the message names.
        assertTrue(detail.getExtras().toString().contains("7000102"));
        assertEquals(View.GONE, row.findViewById(R.id.iv_tip_not_read_item_bargain_msg).getVisibility());
        // result is the object MessageState.add returned, checked without fetching it from the
        // store again.
        assertTrue(result.IsDone);
    }

    @Test
    public void m3_longPressDeletesAMessage() {
        Store.User user = member("13900000103");
        store.state(MessageState.class).add(user.UserId, MessageState.BARGAIN, "议价结果", "您的人工议价已有结果", 32, "7000103");
        MsgActivity msg = messageCentre();
        RecyclerView list = fragment(msg, SystemMsgFragment.class).getView().findViewById(R.id.rv_frag_system_msg);
        // Row 3 before the deletion; afterwards the next message, 企业额度上线, moves up into position
        // 3.
        assertEquals("评估报告快递", title(msg, list, 3));
        row(msg, list, 3).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView delete = (TextView) ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("删除消息", delete.getText().toString());
        delete.performClick();
        Settle.all();
        // The tab held its first page of 10 rows; one deleted leaves 9.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("企业额度上线", title(msg, list, 3));
        // 12 system messages plus the added bargain message, minus the deleted one, leaves 12 in
        // the store.
        List<MessageState.Message> held = store.state(MessageState.class).of(user.UserId);
        assertEquals(12, held.size());
        for (MessageState.Message m : held) assertFalse(m.Title.equals("评估报告快递"));

        RecyclerView bargains = fragment(msg, BargainMsgFragment.class).getView().findViewById(R.id.rv_frag_bargain_msg);
        row(msg, bargains, 0).performLongClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        Settle.all();
        assertEquals(0, bargains.getAdapter().getItemCount());
        // Deleting in the bargain tab leaves the system tab's nine rows as they were.
        assertEquals(9, list.getAdapter().getItemCount());
        // held is not fetched again, so the drop from 12 to 11 expects the list returned by of()
        // to follow the deletion.
        assertEquals(11, held.size());
        for (MessageState.Message m : held) assertFalse(m.Title.equals("议价结果"));
    }

    /**
     * The first system row is the admin's reply to the member's feedback. Its reply text stays
     * hidden until the toggle is clicked, and that click also marks the message read. In the store
     * the message is titled 意见回复, not the title the row shows.
     */
    @Test
    public void m4_feedbackReplyUnfoldsWithTheAdminAnswer() {
        Store.User user = member("13900000104");
        MsgActivity msg = messageCentre();
        RecyclerView list = fragment(msg, SystemMsgFragment.class).getView().findViewById(R.id.rv_frag_system_msg);
        View reply = row(msg, list, 0);
        assertEquals("您收到了来自管理员的意见回复！", ((TextView) reply.findViewById(R.id.tv_title_item_system_msg)).getText().toString());
        assertTrue(((TextView) reply.findViewById(R.id.tv_body_item_system_msg)).getText().toString().contains("提出的宝贵意见 希望增加更多城市的自动估价。 已收到管理回复!"));
        assertEquals(View.GONE, reply.findViewById(R.id.tv_reply).getVisibility());
        reply.findViewById(R.id.tv_toggle_expand).performClick();
        Settle.all();
        reply = row(msg, list, 0);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_reply).getVisibility());
        assertEquals("管理员回复：\n\n感谢您的建议，我们正在陆续开通更多城市。", ((TextView) reply.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("内容：希望增加更多城市的自动估价。", ((TextView) reply.findViewById(R.id.tv_theme_content)).getText().toString());
        assertEquals("点击收起", ((TextView) reply.findViewById(R.id.tv_toggle_expand)).getText().toString());
        // After expanding, the unread tip is INVISIBLE rather than GONE, and the check is on that
        // exact value.
        assertEquals(View.INVISIBLE, reply.findViewById(R.id.iv_tip_not_read_item_system_msg).getVisibility());
        assertTrue(held(user, "意见回复").IsDone);
    }

    /**
     * A real finger hold goes through touch events instead of performLongClick as in m3. On either
     * tab it must neither open the message's screen nor mark the message read.
     */
    @Test
    public void m5_holdingAFingerOnAMessageOnlyOffersToDeleteIt() {
        Store.User user = member("13900000106");
        store.state(MessageState.class).add(user.UserId, MessageState.BARGAIN, "议价结果", "您的人工议价已有结果", 32, "7000106");
        MsgActivity msg = messageCentre();
        RecyclerView list = fragment(msg, SystemMsgFragment.class).getView().findViewById(R.id.rv_frag_system_msg);
        longPress(row(msg, list, 1));
        Settle.all();
        assertNull(started(msg));
        assertFalse(held(user, "账号安全提醒").IsDone);

        RecyclerView bargains = fragment(msg, BargainMsgFragment.class).getView().findViewById(R.id.rv_frag_bargain_msg);
        longPress(row(msg, bargains, 0));
        Settle.all();
        assertNull(started(msg));
        assertFalse(held(user, "议价结果").IsDone);
    }

    // Rules and error paths

    @Test
    public void lastPageOfMessagesSaysThereIsNoMore() {
        // Two loads beyond the first page follow. The first brings the count to 12; the second
        // finds nothing more, shows the toast and leaves the count at 12.
        member("13900000105");
        MsgActivity msg = messageCentre();
        View system = fragment(msg, SystemMsgFragment.class).getView();
        SmartRefreshLayout refresh = system.findViewById(R.id.srl_system_msg);
        refresh.autoLoadMore();
        Settle.all();
        refresh.autoLoadMore();
        Settle.all();
        assertEquals("没有更多数据了", toast());
        assertEquals(12, ((RecyclerView) system.findViewById(R.id.rv_frag_system_msg)).getAdapter().getItemCount());
    }

    /** The message centre as the home bell opens it. */
    private static MsgActivity messageCentre() {
        // main() comes from the base class. next() takes the MsgActivity that the bell click
        // started, layout() lays it out, and Settle.all() lets the first loads of both tabs finish
        // before the row lookups.
        MainActivity main = main();
        main.findViewById(R.id.iv_main_home_msg).performClick();
        MsgActivity msg = next(main, MsgActivity.class);
        layout(msg);
        Settle.all();
        return msg;
    }

    /** A finger put on a row, held past the long-press time and lifted. */
    private static void longPress(View row) {
        long down = SystemClock.uptimeMillis();
        // The down event at (10, 10), inside the row, starts the view's tap and long-press timers.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper past the tap timeout plus the long-press timeout, with 100 ms
        // to spare, lets the long-press callback run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // The up event reuses the gesture's down time, so the row treats it as the end of the same
        // hold.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs what the up event posted, so any click that followed the hold would show up in the
        // test's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a member's message in the store by title, taking the first match. A missing title
     * fails the test with an AssertionError naming it, rather than a null pointer later.
     */
    private static MessageState.Message held(Store.User user, String title) {
        for (MessageState.Message m : store.state(MessageState.class).of(user.UserId)) {
            if (m.Title.equals(title)) return m;
        }
        throw new AssertionError("no message " + title);
    }

    /**
     * Reads the system tab's title view only, which is why the bargain rows are read directly in
     * the tests.
     */
    private static String title(MsgActivity msg, RecyclerView list, int position) {
        return ((TextView) row(msg, list, position).findViewById(R.id.tv_title_item_system_msg)).getText().toString();
    }
}
