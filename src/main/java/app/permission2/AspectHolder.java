/*
 * Builds one shared instance when the class loads; if construction throws, instance stays null and
 * error keeps the cause.
 */
package app.permission2;

public class AspectHolder {
  public static Throwable error;
  public static final AspectHolder instance;

  static {
    // 创建单例，失败时记录异常
    AspectHolder created = null;
    try {
      created = new AspectHolder();
    } catch (Throwable e) {
      error = e;
    }
    instance = created;
  }

  public AspectHolder() {
  }
}
