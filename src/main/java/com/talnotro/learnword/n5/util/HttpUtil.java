/*
 * Sends one POST per attempt through HttpURLConnection, writes the body as a form and reads the
 * whole response into memory before decoding it; httpPostString calls post in a loop, returns the
 * first success and keeps only the latest IOException to rethrow.
 */
package com.talnotro.learnword.n5.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form body and returns the response body. A failed post is tried again retries times,
 * then the last error is thrown.
 */
public class HttpUtil {

	public static String httpPostString(String url, byte[] body, int timeout, int retries)
			throws IOException {
		IOException error = null;
		// i runs from 0 to retries inclusive, so retries 2 means up to three posts.
		for (int i = 0; i <= retries; i++) {
			try {
				return post(url, body, timeout);
			} catch (IOException e) {
				error = e;
			}
		}
		throw error;
	}

	private static String post(String url, byte[] body, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			// Output must be enabled before getOutputStream is called to send the body.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				result.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8, whatever charset the server names.
			return result.toString("UTF-8");
		} finally {
			// Runs on success and on failure alike, so each attempt releases its connection before
			// the next one starts.
			conn.disconnect();
		}
	}
}
