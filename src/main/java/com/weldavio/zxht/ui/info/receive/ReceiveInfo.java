/*
 * One receive address as parsed from the list reply, with every field but isChecked filled by
 * InfoReceiveApi; isChecked is local state that starts false.
 */
package com.weldavio.zxht.ui.info.receive;

public class ReceiveInfo {
    public String buyerId;
    
    public String buyerName;
    
    public String tel;
    
    public String postCode;
    
    public String receiveName;
    
    public int isDefault;
    
    public String province;
    
    public String city;
    
    public String county;
    
    public long id;
    
    public String detailAddress;
    
    public String cerNum;
    
    public String cerUpUrl;
    
    public String cerDownUrl;
    
    public int isUploadCer;
    
    public String email;
    
    public boolean isChecked = false;
}
