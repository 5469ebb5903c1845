/*
 * Plain holder for a command outcome: a success flag, a message, and string key-value data.
 */
package app.cloud.message2;

import java.util.HashMap;

public class CommandResult {
  public boolean success;
  public String message;
  public HashMap<String, String> data;

  public CommandResult(boolean success, String message, HashMap<String, String> data) {
    this.success = success;
    this.message = message;
    this.data = data;
  }
}
