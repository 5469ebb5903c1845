/*
 * Extends the cloud session contract with a way to list commands.
 */
package app.cloud.api;

import java.util.List;

public interface CommandProvider extends CloudSession {
    List<String> getCommands();
}
