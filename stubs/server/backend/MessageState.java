/* Backend stand-in: each user's messages (system, bargaining, feedback replies) with their read
 * and seen state. A user's first look gets the seed messages of data/messages.json (and a seed
 * feedback, kept by ServicesState, answered); other areas record theirs with add(...). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageState {
    /** NotifyType of a message: as the app's Constant.MsgType. */
    public static final int SYSTEM = 1;
    public static final int BARGAIN = 2;
    public static final int FEEDBACK = 3;

    /** A message as Account/GetMsgNotify lists it (MsgBean.ListBean). */
    public static final class Message {
        public String NotifyId;
        public String UserId;
        public String NotifyRuleId = "";
        public String Title;
        public String Message;
        public String Url = "";
        public int AppSkip;
        public String RoutingParams = "";
        public String OrderId = "";
        public int Times;
        public String BeginDate;
        public String EndDate;
        public int NotifyType;
        public boolean IsValid = true;
        public boolean IsDone;
        /** Seen on the bell (article/MsgNotifyState): no longer counted as new. */
        transient boolean seen;
    }

    private final Store store;
    private final Map<String, List<Message>> byUser = new HashMap<>();
    private int nextMessage = 1;

    MessageState(Store store) {
        this.store = store;
    }

    /** The user's messages, newest first; a user's first look makes the seed messages. */
    public List<Message> of(String userId) {
        List<Message> list = byUser.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            byUser.put(userId, list);
            JsonObject seed = store.seed("messages").getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("Messages")) {
                JsonObject m = e.getAsJsonObject();
                add(userId, m.get("NotifyType").getAsInt(), m.get("Title").getAsString(), m.get("Message").getAsString(),
                        m.get("AppSkip").getAsInt(), "").IsDone = m.get("Read").getAsBoolean();
            }
            for (Store.User user : store.usersByPhone.values()) {
                if (!user.UserId.equals(userId)) continue;
                for (JsonElement e : seed.getAsJsonArray("Feedback")) {
                    JsonObject f = e.getAsJsonObject();
                    reply(store.state(ServicesState.class).addFeedback(user, f.get("Subject").getAsString(),
                            f.get("FeedbackContent").getAsString()), f.get("ReplyUser").getAsString(), f.get("ReplyContent").getAsString());
                }
            }
        }
        return list;
    }

    /** Records a message for a user (unread, not yet seen), e.g. when an order is placed. */
    public Message add(String userId, int notifyType, String title, String content, int appSkip, String orderId) {
        Message m = new Message();
        m.NotifyId = "M" + nextMessage++;
        m.UserId = userId;
        m.NotifyType = notifyType;
        m.Title = title;
        m.Message = content;
        m.AppSkip = appSkip;
        m.OrderId = orderId == null ? "" : orderId;
        m.BeginDate = Store.now();
        m.EndDate = m.BeginDate;
        of(userId).add(0, m);
        return m;
    }

    /** The user's message with this id, or null. */
    Message find(String userId, String notifyId) {
        for (Message m : of(userId)) {
            if (m.NotifyId.equalsIgnoreCase(notifyId)) return m;
        }
        return null;
    }

    /** Messages neither read nor seen on the bell. */
    int unseen(String userId) {
        int n = 0;
        for (Message m : of(userId)) {
            if (!m.IsDone && !m.seen) n++;
        }
        return n;
    }

    /** Answers a user's feedback (as ServicesState keeps it): the reply goes on it and the user gets a feedback-reply message. */
    public Message reply(Map<String, Object> feedback, String replyUser, String content) {
        feedback.put("ReplyUser", replyUser);
        feedback.put("ReplyContent", content);
        feedback.put("ReplyDate", Store.now());
        Message m = add((String) feedback.get("UserId"), FEEDBACK, "意见回复", (String) feedback.get("FeedbackContent"), 0, "");
        m.RoutingParams = String.valueOf(feedback.get("Id"));
        m.BeginDate = (String) feedback.get("CreateDate");
        m.EndDate = (String) feedback.get("ReplyDate");
        return m;
    }
}
