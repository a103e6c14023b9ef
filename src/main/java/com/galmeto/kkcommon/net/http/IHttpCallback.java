package com.galmeto.kkcommon.net.http;

import com.galmeto.kkcommon.net.model.parser.Parser;

/**
 * Receives the parsed answer of a request (on the main thread), or a message of MessageDispatcher.
 */
public interface IHttpCallback<T extends Parser> {
    void onResponse(T parser);
}
