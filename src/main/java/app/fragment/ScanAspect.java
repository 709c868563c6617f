package app.fragment;

import android.content.Intent;

import com.king.zxing.CaptureActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 扫码方法的闭包，由权限切面在授权后执行
 */
public class ScanAspect extends AroundClosure {

    public ScanAspect(Object[] state) {
        super(state);
    }

    /**
     * state[0] must be the HomeFragment and state[1] the JoinPoint, in the order built by
     * HomeFragment.toScan.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeFragment fragment = (HomeFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // Request code 101 must match the scan-result check in HomeFragment.onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.activity, CaptureActivity.class),101);
        return null;
    }
}
