package talvimex.sip.ui;

import cn.solreren.hidecall.models.BannerItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BannerItem> as a generic type so Gson can build the banner list. The callback
 * field goes unused.
 */
class BannerListTypeToken extends TypeToken<List<BannerItem>> {
    final BannerApiCallback callback;

    BannerListTypeToken(BannerApiCallback callback) {
        this.callback = callback;
    }
}
