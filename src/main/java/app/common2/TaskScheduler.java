/*
 * Keeps one repeating delayed task per tag on the given handler. Each tag maps to a
 * DelayedRunnable that re-schedules itself after running, until cancel removes the tag.
 */
package app.common2;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class TaskScheduler {

    public Map<String, Runnable> tasks;

    public Handler handler ;

    public TaskScheduler(Handler handler) {
        this.tasks = new HashMap<>();
        this.handler = handler;
    }

    public void schedule(String tag, Runnable task, long delayMillis){
        Runnable runnable = tasks.get(tag);
        // An existing tag keeps its first wrapper, so a later task is ignored and only this post
        // uses the new delay.
        if(runnable == null){
            DelayedRunnable delayedRunnable = new DelayedRunnable(this, task, tag, delayMillis);
            tasks.put(tag, delayedRunnable);
        }
        runnable = tasks.get(tag);
        // Removing first leaves at most one pending post per tag.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    public void cancel(String tag){
        if(tasks.containsKey(tag)){
            handler.removeCallbacks(tasks.remove(tag));
        }
    }
}
