/*
 * Shows a blocking notice dialog and reports the user's choice through a callback.
 */
package com.valdedex.dni.wqmw.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.valdedex.dni.wqmw.R;

import per.goweii.anylayer.AnyLayer;

/**
 * The notice dialog shown before first use.
 */
public class NotifyUtil {

    public interface NoticeCallback {
        /**
         * @param exit true when the user refused the notice
         */
        void onResult(boolean exit);
    }

    public static void showNoticeDialog(Activity activity, NoticeCallback callback) {
        // Neither an outside tap nor the back key closes the layer, so it ends only through agree
        // or refuse. Each button dismisses it and calls the callback once, with false for agree
        // and true for refuse. The callback must not be null.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.tvAgree, (layer, v) -> callback.onResult(false))
                .onClickToDismiss(R.id.tvRefuse, (layer, v) -> callback.onResult(true))
                .show();
    }
}
