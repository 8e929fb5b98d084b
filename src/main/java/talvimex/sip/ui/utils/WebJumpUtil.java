/*
 * Opens web pages and app store pages through view intents. jump opens any URL that some installed
 * activity can handle. openAppMarket picks a store app and URI scheme from the lowercased device
 * brand, and falls back to the generic market scheme with no target package. The two
 * store-specific helpers each target one store and report through their return value whether the
 * launch went through.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class WebJumpUtil {
    /**
     * Starts the activity only when the package manager resolves a handler, so a URL nothing can
     * handle quietly does nothing.
     */
    public static void jump(Context mContext, String mUrl){
        Uri uri = Uri.parse(mUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    public static void openAppMarket(Context context,String packageName) {
        try {
            // Locale.ROOT keeps the lowercasing independent of the user's locale, so
            // locale-specific case rules cannot break the brand matches.
            String phoneName = Build.BRAND.toLowerCase(Locale.ROOT);
            if(phoneName.equals("xiaomi") || phoneName.equals("redmi")){//小米
                // This brand group opens a web details page with no target package, so any browser
                // or store registered for that URL may answer.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.mi.com/details?id=" + packageName));
                context.startActivity(intent);
            }else {
                String marketName="";//应用商店包名
                String marketFlag="";//应用商店跳转到指定应用的标志
                if(phoneName.equals("huawei") || phoneName.equals("honor")){//华为,荣耀
                    marketName="com.huawei.appmarket";
                    marketFlag="appmarket://details?id=";
                } else if(phoneName.equals("vivo")){
                    marketName="com.bbk.appstore";
                    marketFlag="vivoMarket://details?id=";
                }else if(phoneName.equals("oppo") || phoneName.equals("oneplus") || phoneName.equals("realme")){//oppo,一加，Realme
                    // The store package depends on the API level: Q and above use one package
                    // name, older releases the other.
                    marketName=Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "com.heytap.market" : "com.oppo.market";
                    marketFlag="oppomarket://details?packagename=";
                }

                if(TextUtils.isEmpty(marketFlag)){
                    marketFlag = "market://details?id=";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketFlag + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 未识别的品牌不限定包名，交给系统默认的应用商店处理
                if(!TextUtils.isEmpty(marketName)){
                    intent.setPackage(marketName);
                }
                // A missing store makes startActivity throw, and this inner catch drops that
                // silently, so the outer log only covers failures earlier in the method.
                try{
                    context.startActivity(intent);
                }catch (Exception ignored){
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LuckyDogUtils","手机无应用商店");
        }
    }

    /**
     * 跳转到 HuaWei 市场
     */
    public static boolean toHuaWeiMarketDetails(Context mContext, String applicationPackage) {
        // Returns true only when startActivity did not throw; if the targeted store app is not
        // installed, the launch fails and false is returned.
        try {
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", applicationPackage);
            mContext.startActivity(intent);
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 跳转到 XiaoMi 市场
     */
    public static boolean toXiaomiMarketDetails(Context mContext, String applicationPackage) {
        // Same contract as above: the BROWSABLE category and the explicit package limit the view
        // intent to that one store, and false means it could not be launched.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments?id=" + applicationPackage));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setPackage("com.xiaomi.market");
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
