/*
 * Plain holder for the picture, title and URL strings of a spread entry.
 */
package com.valdedex.dni.wqmw.bean;

public class SpreadConfig {

    public String spread_pic;
    public String spread_title;
    public String spread_url;

}
