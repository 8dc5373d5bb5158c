package com.weldavio.zxht.ui.search;

/**
 * Plain data record with a score and an updatedAt time.
 */
public class SearchRecord {
    public double score;
    public long updatedAt;
}
