/* Backend stand-in: the endpoints of account and security: registration, SMS codes,
 * passwords, the bound phone, real names, user info, uploads (kept and served) and shipping addresses. */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers the account routes on the Router; each handler reads request fields by name and
 * answers through Reply. A failure gives a message, or a 400 with Errors for the
 * forgotten-password and pay-password calls. Users come from the Store, and the rest lives in an
 * AccountState from the same store: SMS codes by phone, phone tokens, pay passwords, inviters,
 * uploaded files and each user's addresses. Resetting the login password, setting the pay password
 * and changing the phone need calls in order: a code is sent, VerifyPhone consumes it for a token,
 * and the last call consumes that token. Each code or token works once.
 */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String MOBILE = "1[3-9]\\d{9}";
    private static final String ID_NUMBER = "[0-9]{17}[0-9xX]|[0-9]{15}";

    private AccountApi() {
    }

    static void register(Router r) {
        r.get("/api/Account/CheckUserName/{phone}", c -> Reply.json(c.store.usersByPhone.containsKey(c.get("phone"))));
        r.post("/api/Account/RegisterPhone", c -> sendCode(c, c.get("phoneNumber")));
        r.post("/api/Account/Register/", AccountApi::registerUser);
        r.post("/api/Account/ForgotPassword", AccountApi::forgotPassword);
        r.post("/api/Account/SendCode", c -> sendCode(c, c.user().Phone));
        r.post("/api/Account/VerifyPhone/{code}", AccountApi::verifyPhone);
        r.post("/api/Account/ResetPassword", AccountApi::resetPassword);
        r.post("/api/Account/SetPayPassword", AccountApi::setPayPassword);
        r.post("/api/Account/ChangePassword", AccountApi::changePassword);
        r.post("/api/Account/ChangePhone", AccountApi::changePhone);
        r.post("/api/v1/User/RealNameAuthentication", AccountApi::realName);
        r.post("/api/Account/ModifyNickName", c -> {
            Store.User u = c.user();
            if (c.get("nickName").trim().isEmpty()) return Reply.fail("昵称不能为空");
            u.Nickname = c.get("nickName").trim();
            return Reply.ok(null);
        });
        r.post("/api/v1/FileUpload/PostFormData/{kind}", AccountApi::upload);
        r.get("/Upload/{kind}/{user}/{file}", c -> {
            byte[] file = state(c).files.get(FILES + c.path);
            if (file == null) return new Reply(404, "text/plain", "no file " + c.path);
            String type = java.net.URLConnection.guessContentTypeFromName(c.path);
            return Reply.bytes(type == null ? "application/octet-stream" : type, file);
        });
        r.post("/api/Account/ModifyAvatar", c -> {
            Store.User u = c.user();
            if (!state(c).files.containsKey(c.get("avatar"))) return Reply.fail("头像文件不存在");
            u.UserImgSrc = c.get("avatar");
            return Reply.ok(null);
        });
        r.post("/api/Account/Logout", c -> {
            c.store.revokeTokens(c.user());
            return Reply.ok(null);
        });
        r.get("/api/Account/UserAddress", c -> Reply.json(state(c).addresses(c.user())));
        r.get("/api/Account/GetUserAddress/{id}", c -> Reply.json(address(c, c.getInt("id", 0))));
        r.post("/api/Account/SaveNewShippingAddress", c -> saveAddress(c, null));
        r.post("/api/Account/ModifyShippingAddress", c -> {
            Map<String, Object> a = address(c, c.getInt("Id", 0));
            return a == null ? Reply.fail("地址不存在") : saveAddress(c, a);
        });
        r.post("/api/Account/SetDefaltAddress", c -> {
            Map<String, Object> a = address(c, c.getInt("id", 0));
            if (a == null) return Reply.fail("地址不存在");
            makeDefault(c, a);
            return Reply.ok(null);
        });
        r.post("/api/Account/DeleteShippingAddress", c -> {
            Map<String, Object> a = address(c, c.getInt("id", 0));
            if (a == null) return Reply.fail("地址不存在");
            state(c).addresses(c.user()).remove(a);
            if (c.user().ShippingAddressId == (int) a.get("Id")) c.user().ShippingAddressId = 0;
            return Reply.ok(null);
        });
        // The place pickers' BaseData/GetCity/{id} and GetArea/{id} are listed under B too; DealsApi
        // registers them, with the answer these pickers read (the places under the given one).
        // Stub only: the last SMS code sent to a phone, as its owner reads it on the phone.
        r.get("/stub/sms/{phone}", c -> Reply.text(state(c).smsCodes.getOrDefault(c.get("phone"), "")));
    }

    private static AccountState state(Call c) {
        return c.store.state(AccountState.class);
    }

    /** Sends a new random 6-digit code to the phone; it replaces the one sent before. */
    private static Reply sendCode(Call c, String phone) {
        if (!phone.matches(MOBILE)) return Reply.fail("请输入正确的手机号码");
        state(c).smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return Reply.ok(null);
    }

    /** True when the code is the last one sent to the phone; it is then used up. */
    private static boolean useCode(Call c, String phone, String code) {
        if (code.isEmpty() || !code.equals(state(c).smsCodes.get(phone))) return false;
        state(c).smsCodes.remove(phone);
        return true;
    }

    /** True when the token was handed out for the phone; it is then used up. */
    private static boolean usePhoneToken(Call c, String phone, String token) {
        if (!phone.equals(state(c).phoneTokens.get(token))) return false;
        state(c).phoneTokens.remove(token);
        return true;
    }

    private static String passwordProblem(String password, String confirm) {
        if (password.length() < 6 || password.length() > 16) return "密码长度为6-16位";
        if (!password.equals(confirm)) return "两次输入的密码不一致";
        return null;
    }

    private static Reply registerUser(Call c) {
        String phone = c.get("Email");
        String invitation = c.get("InvitationUser");
        Store.User inviter = null;
        for (Store.User u : c.store.usersByPhone.values()) {
            if (u.InvitationCode.equalsIgnoreCase(invitation) || u.Phone.equals(invitation)) inviter = u;
        }
        String problem = passwordProblem(c.get("Password"), c.get("ConfirmPassword"));
        if (!phone.matches(MOBILE)) return Reply.fail("请输入正确的手机号码");
        if (c.store.usersByPhone.containsKey(phone)) return Reply.fail("该号码已被注册，请重新输入手机号");
        if (problem != null) return Reply.fail(problem);
        if (!invitation.isEmpty() && inviter == null) return Reply.fail("邀请人不存在");
        if (!useCode(c, phone, c.get("Code"))) return Reply.fail("验证码错误或已失效");
        Store.User user = c.store.addUser(phone, c.get("Password"));
        if (inviter != null) {
            state(c).inviters.put(user.UserId, inviter.UserId);
            c.store.state(ServicesState.class).registeredWith(user, inviter.InvitationCode, new java.util.Date());
        }
        return Reply.ok(null);
    }

    /** A 400 answer with the reason in Errors, as the app reads failures of these calls. */
    private static Reply badRequest(String reason) {
        Map<String, Object> e = Reply.envelope(false, reason, null);
        e.put("Errors", Collections.singletonList(reason));
        return Reply.json(400, e);
    }

    /** Sends the code for a forgotten login password to a registered phone. */
    private static Reply forgotPassword(Call c) {
        if (!c.store.usersByPhone.containsKey(c.get("UserName"))) return badRequest("该手机号尚未注册");
        return sendCode(c, c.get("UserName"));
    }

    /** Checks the code sent to the phone (the signed-in user's when none is given) and hands out a token for the next step. */
    private static Reply verifyPhone(Call c) {
        String phone = c.get("Phone").isEmpty() ? c.user().Phone : c.get("Phone");
        if (c.get("code").isEmpty()) return Reply.fail("请输入验证码");
        if (!useCode(c, phone, c.get("code"))) return Reply.fail("验证码错误或已失效");
        String token = UUID.randomUUID().toString().replace("-", "");
        state(c).phoneTokens.put(token, phone);
        return Reply.ok(token);
    }

    private static Reply resetPassword(Call c) {
        Store.User user = c.store.usersByPhone.get(c.get("UserName"));
        String problem = passwordProblem(c.get("Password"), c.get("ConfirmPassword"));
        if (problem != null) return badRequest(problem);
        if (user == null || !usePhoneToken(c, user.Phone, c.get("Code"))) return badRequest("验证已失效，请重新获取验证码");
        user.password = c.get("Password");
        return Reply.ok(null);
    }

    private static Reply setPayPassword(Call c) {
        Store.User user = c.user();
        String password = c.get("NewPassword");
        if (!password.matches("\\d{6}")) return badRequest("支付密码为6位数字");
        if (!password.equals(c.get("ConfirmPassword"))) return badRequest("两次输入的密码不一致");
        if (!usePhoneToken(c, user.Phone, c.get("Code"))) return badRequest("验证已失效，请重新获取验证码");
        state(c).payPasswords.put(user.UserId, password);
        user.IsSettingPayPwd = true;
        return Reply.ok(null);
    }

    private static Reply changePassword(Call c) {
        Store.User user = c.user();
        if (!c.store.passwordMatches(user, c.get("OldPassword"))) return Reply.fail("现登录密码不正确");
        String problem = passwordProblem(c.get("NewPassword"), c.get("ConfirmPassword"));
        if (problem != null) return Reply.fail(problem);
        user.password = c.get("NewPassword");
        return Reply.ok(null);
    }

    private static Reply changePhone(Call c) {
        Store.User user = c.user();
        String phone = c.get("Phone");
        if (!phone.matches(MOBILE)) return Reply.fail("请输入正确的手机号码");
        if (c.store.usersByPhone.containsKey(phone)) return Reply.fail("该手机号已被注册");
        if (!usePhoneToken(c, user.Phone, c.get("Token"))) return Reply.fail("验证已失效，请重新验证原手机号");
        c.store.usersByPhone.remove(user.Phone);
        user.Phone = phone;
        user.UserAccount = phone;
        user.Email = phone;
        c.store.usersByPhone.put(phone, user);
        return Reply.ok(null);
    }

    private static Reply realName(Call c) {
        Store.User user = c.user();
        if (user.IsRealName == 1) return Reply.fail("您已完成实名认证");
        if (c.get("RealName").trim().isEmpty()) return Reply.fail("请输入真实姓名");
        if (!c.get("Cardno").matches(ID_NUMBER)) return Reply.fail("您输入的身份证号有误，请重新输入！");
        user.RealName = c.get("RealName").trim();
        user.Cardno = c.get("Cardno");
        user.IsRealName = 1;
        return Reply.ok(user.RealName);
    }

    /** Where uploaded files are served: the app loads the addresses that uploads answer as they are. */
    static final String FILES = "http://www.service.example:30006";

    /** Keeps each uploaded file and answers where it now lies, one entry per file. */
    private static Reply upload(Call c) {
        Store.User user = c.user();
        AccountState s = state(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            String name = f.getKey();
            String path = FILES + "/Upload/" + c.get("kind") + "/" + user.UserId + "/" + (s.files.size() + 1)
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            s.files.put(path, f.getValue());
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("Success", true);
            one.put("Data", path);
            out.add(one);
        }
        return Reply.json(out);
    }

    private static Map<String, Object> address(Call c, int id) {
        for (Map<String, Object> a : state(c).addresses(c.user())) {
            if ((int) a.get("Id") == id) return a;
        }
        return null;
    }

    private static Reply saveAddress(Call c, Map<String, Object> a) {
        Store.User user = c.user();
        String[] texts = {"Recipients", "PhoneNumber", "ProvinceName", "CityName", "AreaName", "Address1"};
        for (String key : texts) {
            if (c.get(key).trim().isEmpty()) return Reply.fail("请填写完整的收货地址");
        }
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("Id", state(c).nextAddress++);
            a.put("CreatedDate", java.time.LocalDateTime.now().withNano(0).toString());
            a.put("IsDefault", 0);
            state(c).addresses(user).add(a);
        }
        for (String key : texts) a.put(key, c.get(key).trim());
        for (String key : new String[]{"ProvinceId", "CityId", "AreaId"}) a.put(key, c.getInt(key, 0));
        if (c.getInt("IsDefault", 0) == 1) {
            makeDefault(c, a);
        } else if ((int) a.get("IsDefault") == 1) {
            a.put("IsDefault", 0);
            user.ShippingAddressId = 0;
        }
        return Reply.ok(a.get("Id"));
    }

    private static void makeDefault(Call c, Map<String, Object> a) {
        for (Map<String, Object> other : state(c).addresses(c.user())) other.put("IsDefault", 0);
        a.put("IsDefault", 1);
        c.user().ShippingAddressId = (int) a.get("Id");
    }
}
