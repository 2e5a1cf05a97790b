/* Backend stand-in: the endpoints of app services, settings, help and invitation. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServicesApi {
    private ServicesApi() {
    }

    static void register(Router r) {
        r.post("/api/v1/BaseData/Feedback", ServicesApi::feedback);
        // The privacy policy (Constant.Url.userPrivacy) that login, register, account info and settings open.
        r.get("/userprivacy.html", c -> new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>隐私政策</title></head><body><h1>隐私政策</h1><p>我们仅为提供估价、订单、支付和开票服务收集您的手机号、"
                + "房产信息和收货地址，不会向第三方出售您的个人信息。</p><p>您可在账户信息中修改或申请注销账号。</p></body></html>"));
        r.post("/api/Account/GetUserInvitationList", ServicesApi::invitations);
        r.get("/Download/{file}", ServicesApi::updateFile);
        r.post("/api/v1/BaseData/SaveExceptionErrorLog", c -> {
            c.store.state(ServicesState.class).errorLogs.add(c.json.getAsJsonObject());
            return Reply.ok(null);
        });
        r.post("/stub/version", ServicesApi::offerVersion);
        // Called only by the business licence screen, which no path from the launcher reaches.
        r.get("/api/Account/GetCorporateInformationModel", ServicesApi::corporateInformation);
    }

    /** The corporate information of the caller's enterprise, as its licence shows it. */
    private static Reply corporateInformation(Call c) {
        EnterpriseState.Enterprise e = c.store.state(EnterpriseState.class).enterpriseOf(c.user());
        if (e == null) return Reply.fail("您还不是企业账号");
        Map<String, Object> d = EnterpriseApi.enterpriseView(e);
        d.put("Address", e.Address);
        return Reply.ok(d);
    }

    private static Reply feedback(Call c) {
        Store.User u = c.user();
        String content = c.get("FeedbackContent").trim();
        if (content.isEmpty()) return Reply.fail("请输入您的意见或建议");
        return Reply.ok(c.store.state(ServicesState.class).addFeedback(u, c.get("Subject"), content).get("Id"));
    }

    /** The users registered with the caller's invite code (in the chosen month), newest first, with what they spent; one page. */
    private static Reply invitations(Call c) {
        Store.User u = c.user();
        ServicesState s = c.store.state(ServicesState.class);
        String month = c.get("Month").length() >= 7 ? c.get("Month").substring(0, 7) : "";
        List<Map<String, Object>> all = new ArrayList<>();
        double amount = 0;
        int beans = 0;
        for (Store.User invitee : c.store.usersByPhone.values()) {
            String date = s.registeredAt.get(invitee.UserId);
            if (!u.InvitationCode.equals(s.invitedWith.get(invitee.UserId)) || !date.startsWith(month)) continue;
            double[] spent = s.spent.getOrDefault(invitee.UserId, new double[2]);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserId", invitee.UserId);
            row.put("UserAccount", invitee.UserAccount);
            row.put("UserName", invitee.Nickname);
            row.put("UserRegisterDate", date);
            row.put("TotalAmount", spent[0]);
            row.put("TotalBean", (int) spent[1]);
            row.put("InvitationLevel", 1);
            row.put("UserImg", invitee.UserImgSrc);
            all.add(row);
            amount += spent[0];
            beans += (int) spent[1];
        }
        all.sort((a, b) -> ((String) b.get("UserRegisterDate")).compareTo((String) a.get("UserRegisterDate")));
        int size = c.getInt("Size", 0) > 0 ? c.getInt("Size", 0) : StartApi.PAGE_SIZE;
        int from = (Math.max(c.getInt("Page", 1), 1) - 1) * size;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("InvitationCode", u.InvitationCode);
        data.put("TotalAmount", amount);
        data.put("TotalBean", beans);
        data.put("TotalCount", all.size());
        data.put("List", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return Reply.ok(data);
    }

    /** The file at the offered version's DownloadPath: a package archive naming its package, version and signer. */
    private static Reply updateFile(Call c) {
        ServicesState s = c.store.state(ServicesState.class);
        String path = s.version().get("DownloadPath").getAsString();
        if (path.isEmpty() || !path.endsWith("/" + c.get("file"))) return new Reply(404, "text/plain", "no file " + c.get("file"));
        return new Reply(200, "application/vnd.android.package-archive", "package=" + s.filePackage
                + "\nversion=" + s.version().get("Version").getAsString() + "\nsigner=" + s.fileSigner + "\n");
    }

    /** Stub only: a release is published (the seed version with the given fields changed; Package and Signer describe its file). */
    private static Reply offerVersion(Call c) {
        ServicesState s = c.store.state(ServicesState.class);
        JsonObject v = c.store.seed("version").getAsJsonObject().deepCopy();
        s.filePackage = ServicesState.APP_PACKAGE;
        s.fileSigner = ServicesState.APP_SIGNER;
        for (Map.Entry<String, JsonElement> e : c.json.getAsJsonObject().entrySet()) {
            if (e.getKey().equals("Package")) s.filePackage = e.getValue().getAsString();
            else if (e.getKey().equals("Signer")) s.fileSigner = e.getValue().getAsString();
            else v.add(e.getKey(), e.getValue());
        }
        s.offered = v;
        return Reply.ok(null);
    }
}
