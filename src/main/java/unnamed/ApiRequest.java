/*
 * Base for API calls: setEndpoint resets url to BASE_URL plus the path, addSignedParams appends
 * the query, send fetches url into response and subclasses turn response into a Vector through
 * parseResults.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ui.FreeTextMobileUI;

public abstract class ApiRequest {
  public static String VERSION = "1.0"; 
  public static String APP_NAME = "Free Text Mobile";
  public static String BASE_URL = "http://api.example/";
  public static String QUERY_SEPARATOR = "?";
  public static String PAIR_SEPARATOR = "=";
  public String url = new String();
  public String response = new String();
  private static String VERSION_PARAM = "v=";
  private static String ID_PARAM = "id=";

  public final void setEndpoint(String path) {
    url = BASE_URL + path;
  }

  public abstract Vector parseResults() throws Exception;

  public final void addSignedParams(Hashtable params) {
    StringJoiner joiner = new StringJoiner(15);
    joiner.add(VERSION_PARAM + VERSION);
    joiner.add(ID_PARAM + FreeTextMobileUI.deviceId);
    if (params != null) {
      Enumeration keys = params.keys();
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        joiner.add((String)key + PAIR_SEPARATOR + (String)params.get(key));
      }
    }
    // Hashtable key order is unspecified, so entries, with version and id, are sorted before
    // joining and encoding.
    joiner.sort();
    String query = UrlEncoder.encode(joiner.joinWithSeparator());
    // This appends, so call it once after setEndpoint; a second call adds another query part.
    url += QUERY_SEPARATOR + query;
  }

  public final void send() throws Exception {
    HttpFetcher fetcher = new HttpFetcher(url);
    try {
      fetcher.fetch();
    } catch (Exception e) {
      System.err.println("Request error [" + e.getMessage() + "]");
      throw new Exception("Request error [" + e.getMessage() + "]");
    }
    // On failure this is skipped, so response keeps its earlier value.
    response = fetcher.body.toString();
  }
}
