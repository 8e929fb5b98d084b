/*
 * Handles the banner API reply. When "status" is 1, it reads "datas.svinfotext", a string that
 * itself holds JSON, and parses it again into a list of BannerItem using BannerListTypeToken. The
 * list is then posted to the dialer's UI thread in a BannerUpdateRunnable. Any other status, and
 * the ReturnData overload, change nothing.
 */
package talvimex.sip.ui;

import cn.solreren.hidecall.models.BannerItem;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;

import java.util.List;

class BannerApiCallback implements HttpThirdApiResponseCallback {
    final ActivityDialer dialer;

    BannerApiCallback(ActivityDialer dialer) {
        this.dialer = dialer;
    }

    @Override
    public void apiResponse(String cmdId, String json) {
        JsonObject jsonObject = GsonTools.fromJson(json, JsonObject.class);
        Integer result = GsonTools.parseJsonNodeAsInt(jsonObject, "status");
        GsonTools.parseJsonNodeAsString(jsonObject, "msg");
        if (result != null && result.equals(1)) {
            JsonObject jo = GsonTools.parseJsonNodeAsObject(jsonObject, "datas");
            String svInfoText = GsonTools.parseJsonNodeAsString(jo, "svinfotext");
            List<BannerItem> bannerItemList = GsonTools.fromJson(svInfoText, new BannerListTypeToken(this).getType());
            dialer.runOnUiThread(new BannerUpdateRunnable(this, bannerItemList));
        }
    }

    @Override
    public void apiResponse(String cmdId, ReturnData data) {

    }
}
