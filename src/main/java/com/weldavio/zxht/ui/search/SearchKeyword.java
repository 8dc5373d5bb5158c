/*
 * Plain holder for one keyword entry, filled by SearchKeywordHandler from the search reply.
 */
package com.weldavio.zxht.ui.search;

public class SearchKeyword {

    public long id;
    public long number;
    public String keyword;
    public String version;
}
