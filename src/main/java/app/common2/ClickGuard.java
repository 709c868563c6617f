/*
 * Holds one shared two-slot array of long timestamps, initially zero.
 */
package app.common2;

public final class ClickGuard {
    // 时间戳记录
    public final static long[] timestamps = new long[2];
}
