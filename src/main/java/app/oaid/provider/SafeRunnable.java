/*
 * Wraps a runnable so an Exception it throws is printed, not propagated. Errors still propagate,
 * and the name argument is not kept.
 */
package app.oaid.provider;

public class SafeRunnable implements Runnable {
    public final Runnable runnable;

    public SafeRunnable(Runnable runnable, String name) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
