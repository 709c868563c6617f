/*
 * Creates one shared instance at class load; should construction throw, instance stays null and
 * error keeps the cause.
 */
package app.permission2;

public class ThrowableHolder {
  public static Throwable error;
  public static final ThrowableHolder instance;

  static {
    // 创建单例，失败时记录异常
    ThrowableHolder created = null;
    try {
      created = new ThrowableHolder();
    } catch (Throwable e) {
      error = e;
    }
    instance = created;
  }

  public ThrowableHolder() {
  }
}
