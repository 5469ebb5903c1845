/*
 * Session contract that fetches command strings for an app, device, parameters and process, and
 * exposes a command result.
 */
package app.cloud.api;

import java.util.List;

import app.cloud.message2.CommandResult;

import org.json.JSONObject;

public interface CloudSession {

  CommandResult getResult();

  List<String> fetchCommands(long appId, long deviceId, JSONObject params, String process);

}
