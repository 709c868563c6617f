package app.auth;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Holds the application, which is fixed at construction; gson stays null until assigned.
 */
public final class AppModule {
    public final Application application;
    public Gson gson;

    public AppModule(Application app) {
        this.application = app;
    }



}
