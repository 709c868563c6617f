package app.fragment;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import okhttp3.Call;

/**
 * On success the fragment refreshes its store, which keeps the commit button disabled until one
 * is picked; on failure only the base handling runs.
 */
public class CheckoutCallback extends a_2 {

    public final SelfCollectionOrderFragment fragment;

    public CheckoutCallback(SelfCollectionOrderFragment fragment, b_2 listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        fragment.refreshStore();
    }

    @Override
    public void b(Call e) {
        super.b(e);
    }
}
