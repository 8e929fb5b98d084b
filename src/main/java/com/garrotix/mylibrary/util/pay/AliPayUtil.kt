package com.garrotix.mylibrary.util.pay

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask

object AliPayUtil {
    /**
     * Pays the order through Alipay, off the main thread (the SDK must be called so), and tells
     * the user the outcome: resultStatus "9000" is paid.
     */
    @JvmStatic
    fun startAliPay(activity: AppCompatActivity, orderInfo: String) {
        // payV2 blocks until the user finishes in Alipay, so it runs on its own thread.
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            // The toast must be shown from the UI thread.
            activity.runOnUiThread {
                if (result["resultStatus"] == "9000") {
                    Toast.makeText(activity, "支付宝支付成功", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, "支付宝支付失败：" + result["memo"], Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }
}
