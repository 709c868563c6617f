package app.permission2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法权限注解，value 为需要申请的权限
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {
    /**
     * Each entry is one permission name. An empty array makes PermissionsAspect use the list from
     * PermissionUtils.getManifestPermissions.
     */
    String[] value();
}
