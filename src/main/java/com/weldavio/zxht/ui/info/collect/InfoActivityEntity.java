/*
 * Holds one activity record in public fields, with a nested list of InfoProductEntity items that
 * stays null until assigned.
 */
package com.weldavio.zxht.ui.info.collect;

import java.util.List;

public class InfoActivityEntity {
     public long id;
     public String brand;
     public String describer;
     public String activityAddress;
     public String grsAddress;
     public String theme;
     public long sellerId;
     public long startTime;
     public long endTime;
     public int state;
     public List<InfoProductEntity> products;
}
