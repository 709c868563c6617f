package app.toast;

/**
 * Toast 队列
 */
public interface ToastQueue {
}
