/* Backend stand-in: the state of app services for one run: the version on offer, the feedback
 * each user sent, who registered with whose invite code and what those invitees spent, and the
 * errors the app reported. */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServicesState {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final String APP_PACKAGE = "com.rallevel.pettybourgeois";
    static final String APP_SIGNER = "release";

    private final Store store;
    /** The version the update check offers; null: the seed's (data/version.json). */
    JsonObject offered;
    /** What the offered file holds: its package name and who signed it. */
    String filePackage = APP_PACKAGE;
    String fileSigner = APP_SIGNER;
    /** Feedback by UserId, in the shape of the message list's feedback row (MsgBean.ListBean). */
    final Map<String, List<Map<String, Object>>> feedback = new LinkedHashMap<>();
    private int nextFeedback = 1;
    /** UserId of an invitee: the invite code given at registration, and when. */
    final Map<String, String> invitedWith = new LinkedHashMap<>();
    final Map<String, String> registeredAt = new LinkedHashMap<>();
    /** UserId: the money and the beans the user spent. */
    final Map<String, double[]> spent = new LinkedHashMap<>();
    /** The failed requests the app reported (ErrorLogInfo), oldest first. */
    public final List<JsonObject> errorLogs = new ArrayList<>();

    ServicesState(Store store) {
        this.store = store;
    }

    JsonObject version() {
        return offered != null ? offered : store.seed("version").getAsJsonObject();
    }

    /** Called when a user registers with an invite code (Account/Register's InvitationUser). */
    public void registeredWith(Store.User user, String invitationCode, Date when) {
        invitedWith.put(user.UserId, invitationCode);
        registeredAt.put(user.UserId, TIME.format(when));
    }

    /** Called when a user pays: the invite list totals what each invitee spent. */
    public void spent(Store.User user, double amount, int beans) {
        double[] s = spent.computeIfAbsent(user.UserId, k -> new double[2]);
        s[0] += amount;
        s[1] += beans;
    }

    Map<String, Object> addFeedback(Store.User user, String subject, String content) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Id", nextFeedback++);
        f.put("UserId", user.UserId);
        f.put("Subject", subject);
        f.put("FeedbackContent", content);
        f.put("CreateDate", TIME.format(new Date()));
        f.put("ReplyContent", null);
        f.put("ReplyDate", null);
        f.put("ReplyUser", null);
        f.put("FilePaths", "");
        feedback.computeIfAbsent(user.UserId, k -> new ArrayList<>()).add(f);
        return f;
    }

    /** A user's feedback, oldest first (the message area's GetFeedback reads one by its Id). */
    public List<Map<String, Object>> feedback(Store.User user) {
        return feedback.getOrDefault(user.UserId, new ArrayList<>());
    }
}
