package app.common2;

/**
 * Runs the task, then re-posts itself under the same tag with the same delay. It repeats until
 * TaskScheduler.cancel(tag).
 */
public class DelayedRunnable implements Runnable{

    public final Runnable task;

    public final String tag;

    public final long delayMillis;

    public final TaskScheduler owner;

    public DelayedRunnable(TaskScheduler owner, Runnable task, String tag, long delayMillis) {
        this.owner = owner;
        this.task = task;
        this.tag = tag;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        task.run();
        // owner.tasks.get(tag) is this wrapper, so schedule reuses it instead of wrapping again.
        // A tag cancelled meanwhile, even from inside the task, is gone, so nothing is re-posted.
        if (owner.tasks.get(tag) == this) owner.schedule(tag, owner.tasks.get(tag), delayMillis);
    }
}
