package card.trefa.startup;

import card.trefa.GameUtil;
import card.trefa.MainActivity;

/**
 * First step of the start-up thread: hands the activity's application context to the shared
 * store, which shows toasts and reads files through it before the game view exists.
 */
public final class StartupInitializer {

    public static void initialize(MainActivity activity) {
        GameUtil.setAppContext(activity.getApplicationContext());
    }
}
