/*
 * Data holder for one picture: its server id, the name used as a view tag, its URLs and its local
 * file path.
 */
package com.weldavio.zxht.ui.wantobuy;

public class UploadedPicture {
    public long picId;
    public String url;
    public String name;
    public String filePath;
    public String thumbUrl;
}
