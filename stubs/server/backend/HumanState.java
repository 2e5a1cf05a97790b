/* Backend stand-in: the human-valuation area's state of one run: the documents filed with each
 * valued property (by Eid), the contact of each human-valuation order and the bargains asked for. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HumanState {
    /** A document filed with a property: its kind (1 certificate, 8 plan or plan of position, 9 land certificate) and upload path. */
    public static final class Document {
        public int FileType;
        public String FilePath;
    }

    /** Who to call about a human-valuation order, and the note left with it. */
    public static final class Contact {
        public String Client;
        public String Phone;
        public String Remark;
    }

    /** A price adjustment asked for on a valuation: the price asked, the reason and how it was answered (PriceType). */
    public static final class Bargain {
        public double ExpectedPrice;
        public String AdjustRemark;
        public int PriceType;
    }

    private final Map<String, List<Document>> documents = new HashMap<>();
    public final Map<String, Contact> contacts = new HashMap<>();
    public final Map<String, Bargain> bargains = new HashMap<>();

    HumanState(Store store) {
    }

    public List<Document> documents(String eid) {
        return documents.computeIfAbsent(eid, k -> new ArrayList<>());
    }

    public void file(String eid, int fileType, String path) {
        Document d = new Document();
        d.FileType = fileType;
        d.FilePath = path;
        documents(eid).add(d);
    }
}
