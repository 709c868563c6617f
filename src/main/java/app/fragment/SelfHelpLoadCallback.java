package app.fragment;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

import app.auth.BaseResponse;

/**
 * Handles the store address request sent by SelfHelpOrderFragment.initData.
 */
public class SelfHelpLoadCallback extends a_2<BaseResponse> {
    public final SelfHelpOrderFragment fragment;

    public SelfHelpLoadCallback(SelfHelpOrderFragment fragment, b_2 httpListener) {
        super(httpListener);
        this.fragment = fragment;
    }

    @Override
    public void a(BaseResponse response) {
        // the response itself is required, its content is not used
        if (response == null){
            throw new NullPointerException();
        }
        fragment.refreshStore();
    }

    /**
     * No dismissLoading here, because initData shows no loading before this request.
     */
    @Override
    public void b(Call httpCall) {
        if (this.i_2 != null){
            this.i_2.b(httpCall);
        }
    }
}
