/* Backend stand-in: the state of one run (users, tokens, and what later areas add) and the seed
 * data read from stubs/server/data. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    static final Path DATA = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
    /** How the backend writes a time. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A user as Account/UserInfo answers it (UserInfoBean); transient fields stay on the server. */
    public static final class User {
        public String UserId;
        public String Email;
        public String UserImgSrc;
        public String Nickname;
        public String Phone;
        public String UserAccount;
        public String RealName;
        public int ShippingAddressId;
        public int AccountType;
        public int Permissions;
        public boolean IsSystemAccount;
        public boolean IsSettingPayPwd;
        public String InvitationCode;
        public String EnterpriseUserId;
        public int IsRealName;
        public String Cardno;
        public int DefaultPay;
        public boolean IsZRAccount;
        transient String password;
    }

    private final Map<String, JsonElement> seed = new HashMap<>();
    private final Map<Class<?>, Object> states = new HashMap<>();
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private int nextUser = 1;

    Store() {
        for (JsonElement e : seed("users").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("Phone").getAsString(), o.get("Password").getAsString());
            u.Nickname = o.get("Nickname").getAsString();
        }
    }

    /** A seed file (data/NAME.json), parsed once per run; callers copy before changing it. */
    public JsonElement seed(String name) {
        return seed.computeIfAbsent(name, n -> {
            try {
                return new JsonParser().parse(new String(Files.readAllBytes(DATA.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** An area's own state for this run (an instance of the given class, made on first use). */
    public <T> T state(Class<T> type) {
        return type.cast(states.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor(Store.class);
                c.setAccessible(true);
                return c.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** The current time as the backend writes it. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A text field of a JSON object ("" when it is missing or null). */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public JsonArray seedArray(String name) {
        return seed(name).getAsJsonArray();
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.UserId = String.format("U%06d", nextUser++);
        u.Phone = phone;
        u.UserAccount = phone;
        u.Email = phone;
        u.Nickname = phone;
        u.InvitationCode = u.UserId;
        u.password = password;
        usersByPhone.put(phone, u);
        return u;
    }

    /** Signs a user in: a new access token, which Authorization headers then carry. */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    public void revokeTokens(User user) {
        usersByToken.values().removeIf(u -> u == user);
    }

    User userByAuthorization(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.trim().split("\\s+");
        return usersByToken.get(parts[parts.length - 1]);
    }

    boolean passwordMatches(User user, String password) {
        return user.password.equals(password);
    }
}
