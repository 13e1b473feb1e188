// Stand-in for the maker's SDK: server requests; there is no server, so every request fails.
package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

public class BFYRequest {

    public interface MoreAppPicCallback {
        void onResult(boolean result, List<String> pics);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, null);
    }
}
