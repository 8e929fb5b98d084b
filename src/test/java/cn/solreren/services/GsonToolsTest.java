/*
 * Checks the null contract of GsonTools. fromJson gives null for null, empty, non-JSON or wrongly
 * shaped text. The node readers give null for a missing, JSON-null or mistyped member, or a null
 * object. The string reader renders a non-string member as its JSON text.
 */
package cn.solreren.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.solreren.hidecall.models.BannerItem;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

public class GsonToolsTest {

    @Test
    public void unreadableInputGivesNull() {
        assertNull(GsonTools.fromJson(null, JsonObject.class));
        assertNull(GsonTools.fromJson("", JsonObject.class));
        // the login's plain text reply, an Alipay order string, and an array where an object is due
        assertNull(GsonTools.fromJson("0|key", JsonObject.class));
        assertNull(GsonTools.fromJson("app_id=1&biz_content=x", JsonObject.class));
        // An array where an object is asked for counts as unreadable, as does truncated JSON read
        // as a list type.
        assertNull(GsonTools.fromJson("[1]", JsonObject.class));
        assertNull(GsonTools.fromJson("[{\"img\":", new TypeToken<List<BannerItem>>() {
        }.getType()));

        JsonObject reply = GsonTools.fromJson("{\"status\":\"ok\",\"msg\":null,\"datas\":[]}", JsonObject.class);
        // A textual status such as "ok" is not read as an int.
        assertNull(GsonTools.parseJsonNodeAsInt(reply, "status"));
        assertNull(GsonTools.parseJsonNodeAsString(reply, "msg"));
        assertNull(GsonTools.parseJsonNodeAsObject(reply, "datas"));
        assertNull(GsonTools.parseJsonNodeAsArray(reply, "missing"));
        assertNull(GsonTools.parseJsonNodeAsInt(null, "status"));
    }

    @Test
    public void nodeAsStringGivesTextOrJson() {
        JsonObject datas = GsonTools.fromJson("{\"text\":\"[1]\",\"list\":[1],\"status\":1}", JsonObject.class);

        assertEquals("[1]", GsonTools.parseJsonNodeAsString(datas, "text"));
        // An array member is rendered as its JSON text, so it reads the same as the string member
        // holding "[1]".
        assertEquals("[1]", GsonTools.parseJsonNodeAsString(datas, "list"));
        assertEquals("1", GsonTools.parseJsonNodeAsString(datas, "status"));
    }
}
