// Stand-in for the maker's SDK: the enums its calls take and give.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeMoreApp,
        UrlTypeFeedBack
    }
}
