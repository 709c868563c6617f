/*
 * Main-thread handler that shows queued texts one at a time on the shared toast. Message 1 shows
 * the queue head, message 2 drops the head after its display time and chains to the next text, and
 * message 3 stops everything and clears the queue. The scheduled flag tells ToastUtils.show
 * whether a chain is already running, and toast must be set before message 1 arrives.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Toast 队列处理类
 */
public class ToastQueueHandler extends Handler implements ToastQueue {

    /**
     * 是否已经提交任务
     */
    public volatile boolean scheduled;

    /**
     * Toast 对象
     */
    public Toast toast;

    /**
     * 消息队列
     */
    public volatile Queue<CharSequence> messageQueue = new ArrayBlockingQueue<>(3);

    public ToastQueueHandler() {
        // 强制使用主线程的消息队列
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                CharSequence nextMsg = messageQueue.peek();
                if (nextMsg != null) {
                    // 用消息队列里面保存的
                    toast.setText(nextMsg);
                    // Texts longer than 20 characters count as long, so a 25-character text is
                    // removed 3500 + 200 = 3700 ms later and a 10-character one after 2200 ms. The
                    // head stays in the queue while it is shown, so show still counts it as a
                    // duplicate.
                    toast.setDuration(nextMsg.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.show();
                    // 开启移除Toast消息，此处要考虑 3.5秒的吐司的显示和两次吐司显示的间隔
                    int toastShowTime = nextMsg.length() > 20 ? 3500 : 2000;
                    sendEmptyMessageDelayed(2, toastShowTime + 200);
                } else {
                    scheduled = false;
                }
                break;
            case 2:
                // 移除当前完成显示的吐司消息
                messageQueue.poll();
                if (messageQueue.isEmpty()) {
                    scheduled = false;
                } else {
                    // 通知显示下一个消息
                    sendEmptyMessage(1);
                }
                break;
            case 3:
                // 立即停止吐司的显示
                scheduled = false;
                // 清空消息队列
                messageQueue.clear();
                // 取消吐司
                toast.cancel();
                break;
        }
    }

}
