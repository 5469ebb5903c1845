/*
 * Adapts HttpClient to the HttpRequester interface for POST requests.
 */
package common;

import java.util.HashMap;
import java.util.Map;

import net.jalvovia.HttpRequester;
import net.jalvovia.HttpResponse2;

import transport.HttpClient;

public class NetworkAdapter implements HttpRequester {

	@Override
	public HttpResponse2 post(String url, byte[] postBytes,
			Map<String, String> headers) throws Exception {
		// Headers are passed on as a HashMap, and the returned text's bytes are wrapped in a
		// response with a fixed status of 200.
		String data = HttpClient.request(1, url, (HashMap<String, String>) headers, postBytes);
		HttpResponse2 response = new HttpResponse2(200, data.getBytes());
		return response;
	}

	@Override
	public HttpResponse2 get(String url, Map<String, String> headers)
			throws Exception {
		return null;
	}

}
