/*
 * Maps one row of the t_keyword table through ORMLite, with an id the database generates and a
 * keyword string. Equality looks only at the keyword text, so two entities with different ids but
 * the same keyword count as equal; the other object's keyword is the receiver of equals, so it
 * must not be null.
 */
package com.weldavio.zxht.ui.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 数据持久化实体. KeywordEntity.java
 *
 */
@DatabaseTable(tableName = "t_keyword")
public class KeywordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public  static final String ID  = "id";
    public  static final String KEYWORD  = "keyword";

    @DatabaseField(generatedId = true, columnName = ID)
    public int id;

    @DatabaseField(columnName = KEYWORD)
    public String keyword;

    public KeywordEntity() {

    }

    @Override
    public boolean equals(Object o) {
        return this == o
                || o != null && o instanceof KeywordEntity && ((KeywordEntity) o).keyword.equals(this.keyword);
    }
}
