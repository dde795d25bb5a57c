// Stand-in for the Batch push SDK's Config, which no registry here serves: it only keeps the API key.
package com.batch.android;

public class Config {
	public final String apiKey;

	public Config(String apiKey) {
		this.apiKey = apiKey;
	}
}
