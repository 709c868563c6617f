package app.coffee.callback;

import app.adapter.MakeCoffeeAdapter;
import app.auth.BaseResponse;

import b.h.c.h.a_2;
import b.h.c.h.b_2;

import c.e_2;

public class CoffeeMakeQueryCallback extends a_2 {

    /**
     * The start callback that issued this query; its activity supplies the adapter.
     */
    public final CoffeeMakeStartCallback owner;

    public CoffeeMakeQueryCallback(CoffeeMakeStartCallback owner, b_2 listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        if ((BaseResponse) o != null) {
            MakeCoffeeAdapter adapter = owner.activity.adapter;
            throw null;
        }
        throw null;
    }

    @Override
    public void b(e_2 call) {
        super.b(call);
    }
}
