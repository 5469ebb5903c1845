package app.util;

public class StackFilters {
    /** Decides which lines of a stack are written; this one keeps them all. */
    public static class StackFilter {
        public boolean accept(String line) {
            return true;
        }
    }
}
