/*
 * Runnable that carries a suspension code and passes it with its ApiManager2 to
 * ApiManager2.handleSuspended when run.
 */
package api.manager;

final class DelayedCallTask implements Runnable {
    final ApiManager2 outer;

    final int code;

    DelayedCallTask(ApiManager2 capture, int code) {
        outer = capture;
        this.code = code;
    }

    @Override
    public final void run() {
        ApiManager2.handleSuspended(outer, code);
    }

}
