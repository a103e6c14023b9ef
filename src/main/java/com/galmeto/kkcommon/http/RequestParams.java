/*
 * Collects form fields in insertion order and turns them into an application/x-www-form-urlencoded
 * string for HttpClient.post. Putting a key again replaces its value but keeps its first position.
 */
package com.galmeto.kkcommon.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a request.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** application/x-www-form-urlencoded text of the fields. */
    public String toForm() {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Key and value are URL-encoded as UTF-8, and a null value becomes empty. For
                // example, a=1 and b="x y" give a=1&b=x+y.
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
