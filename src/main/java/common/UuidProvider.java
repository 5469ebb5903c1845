/*
 * Holds one random UUID string, created on first access and then reused.
 */
package common;

import java.util.UUID;

public class UuidProvider {
	public static LazyValue<String> uuid = new LazyValue<String>() {
		@Override
		public String create(Object... args) {
			return UUID.randomUUID().toString();
		}
	};

}
