package com.valdedex.dni.wqmw;

/**
 * Build constants. relyVersion is the version of the base SDK this build relies on, shown on the
 * about page.
 */
public final class BuildConfig {
    public static final String relyVersion = "1.0.0";
}
