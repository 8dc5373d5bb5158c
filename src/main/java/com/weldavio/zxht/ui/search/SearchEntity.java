/*
 * A public-field holder with no logic; keyword and _version default to null.
 */
package com.weldavio.zxht.ui.search;

/**
 * 搜索关键字结果实体
 */
public class SearchEntity
{
    public long id;
    public long number;
    public String keyword;
    public String _version;
}
