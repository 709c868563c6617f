/*
 * Plain mutable record for one album row; the picker flips its checked flag in place when an item
 * is tapped.
 */
package app.dialog;

public class AlbumItem {

    /** 图标地址 */
    public String imageUrl;
    /** 相册名 */
    public String name;
    /** 备注 */
    public String remark;
    /** 是否选中 */
    public boolean checked;

    public AlbumItem(String imageUrl, String name, String remark, boolean checked) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.remark = remark;
        this.checked = checked;
    }
}
