/*
 * Pairs one ApiKey with its TaskCompletionSource. Both are set once in the constructor and then
 * only read through the getters.
 */
package api.manager;

import app.tasks.TaskCompletionSource;

final class ApiKeyListenerPair {
   private ApiKey apiKey;
   private TaskCompletionSource taskSource;

   ApiKeyListenerPair(ApiKey apiKey, TaskCompletionSource taskSource) {
      this.apiKey = apiKey;
      this.taskSource = taskSource;
   }

   public final ApiKey getApiKey() {
      return this.apiKey;
   }

   public final TaskCompletionSource getTaskSource() {
      return this.taskSource;
   }
}
