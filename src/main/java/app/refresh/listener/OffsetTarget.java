package app.refresh.listener;

/**
 * 接收 AppBarLayout 偏移状态的目标（标记接口）
 */
public interface OffsetTarget {
}
