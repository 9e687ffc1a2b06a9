package startup;

import android.content.Context;

/**
 * Start-up state of the main screen: the application context, channel and debug flag handed over
 * when MainActivity opens after a login.
 */
public class AppStartup {
    private static final AppStartup INSTANCE = new AppStartup();

    private Context context;
    private String channel;
    private boolean debug;

    public static AppStartup getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, boolean debug) {
        this.context = context.getApplicationContext();
        this.channel = channel;
        this.debug = debug;
    }
}
