package journey.puzzle.blast.block.app;

import android.app.Application;

import appcore.AppContext;

public class MyAngleApplication extends Application {
    private static MyAngleApplication instance;

    public static MyAngleApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.set(this);
    }
}
