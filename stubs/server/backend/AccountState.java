/* Backend stand-in: the account area's state of one run (SMS codes, phone-check tokens, pay
 * passwords, inviters, shipping addresses, uploaded files). */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountState {
    /** The last SMS code sent to each phone; a code is used up once it is checked right. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Tokens VerifyPhone hands out for a checked phone, each good for one later step. */
    public final Map<String, String> phoneTokens = new HashMap<>();
    /** Pay passwords by user id. */
    public final Map<String, String> payPasswords = new HashMap<>();
    /** Who invited whom: user id to the inviter's user id. */
    public final Map<String, String> inviters = new HashMap<>();
    /** Shipping addresses by user id. */
    public final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    /** Uploaded files by the path the upload answered. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    int nextAddress = 1;

    AccountState(Store store) {
    }

    public List<Map<String, Object>> addresses(Store.User user) {
        return addresses.computeIfAbsent(user.UserId, id -> new ArrayList<>());
    }
}
