/*
 * Runs on the dialer's UI thread with the parsed banner list. A non-empty list fills the dialer's
 * pager with fit-center pages and shows the banner area; a null or empty one makes the area
 * invisible, which keeps its layout space.
 */
package talvimex.sip.ui;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

class BannerUpdateRunnable implements Runnable {
    final BannerApiCallback callback;
    final List bannerItemList;

    BannerUpdateRunnable(BannerApiCallback callback, List bannerItemList) {
        this.callback = callback;
        this.bannerItemList = bannerItemList;
    }

    @Override
    public void run() {
        if (bannerItemList != null && bannerItemList.size() > 0) {
            callback.dialer.setViewPagerAdapter(bannerItemList, ImageView.ScaleType.FIT_CENTER.name());
            callback.dialer.vBanner.setVisibility(View.VISIBLE);
        } else {
            callback.dialer.vBanner.setVisibility(View.INVISIBLE);
        }
    }
}
