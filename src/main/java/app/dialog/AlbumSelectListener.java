package app.dialog;

import com.hjq.base.BaseDialog;

/**
 * Called after the selection mark has moved and before the dialog's dismiss() runs.
 */
public interface AlbumSelectListener {

    /**
     * 选择事件回调
     *
     * @param dialog        对话框
     * @param position      条目索引
     * @param item       选择的对象
     */
    void onItemSelected(BaseDialog dialog, int position, AlbumItem item);
}
