/*
 * Public-field holder for shipment data: a list of WuLiuDataEntity entries plus transfer and
 * express company names and numbers, id, creation time and status.
 */
package com.weldavio.zxht.ui.info.order;

import java.util.List;

/**
 * @Description : 显示物流数据实体
 * @Project : zxht
 * @Program Name : com.weldavio.zxht.ui.info.order
 */
public class ShowWuLiuEntity {
	public List<WuLiuDataEntity> data;
	public String transferCompanyName;
	public String expressCompanyName;
	public String transferNum;
	public Long id;
	public String expressNum;
	public String createTime;
	public long status;
}
