/*
 * Runs a listener after a delay and then keeps re-running it at the same interval until cancel is
 * called. schedule posts runnable on the handler, runnable sends an empty message to that same
 * handler, and handleMessage calls the listener and re-posts while isScheduled is still set. The
 * no-argument Handler uses the looper of the thread that creates this object.
 */
package app.common2;

import android.os.Handler;
import android.os.Message;

/**
 * 延时任务
 */
public class DelayedTask {

    /**
     * 延迟回调监听
     */
    public interface TaskFinishedListener {
        public void onFinished();
    }

    public TaskFinishedListener callback = null;

    public boolean isScheduled = false;

    public boolean isRunning;

    public long delayMillis = 0;

    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if(callback != null){
                callback.onFinished();
            }

            isRunning = false;

            if(isScheduled){
                long delay = delayMillis;
                TaskFinishedListener callback = DelayedTask.this.callback;
                //cancel the pending task
                DelayedTask.this.cancel();
                DelayedTask.this.callback = callback;

                DelayedTask.this.handler.postDelayed(runnable, delay);
                isScheduled = true;
            }
            super.handleMessage(msg);
        }
    };

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Example: schedule(500, l) calls l at about 500, 1000 and 1500 ms, and onward until cancel.
     */
    public void schedule(int delayMillis, TaskFinishedListener callback) {
        cancel();
        this.delayMillis = delayMillis;
        this.callback = callback;
        this.handler.postDelayed(runnable, delayMillis);
        this.isScheduled = true;
    }

    public void cancel(){
        isScheduled = false;
        try{
            this.handler.removeCallbacks(runnable);
        }catch (Exception ex){
            //nothing
        }
    }
}
