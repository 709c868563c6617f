// Stand-in for the unserved XXPermissions library (ManifestException): a requested permission is not in the manifest.
package com.hjq.permissions;

public final class ManifestException extends RuntimeException {

    public ManifestException() {
        super("No permissions are registered in the manifest file");
    }

    public ManifestException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
