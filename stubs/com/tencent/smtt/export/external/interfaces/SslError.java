// Stand-in for the X5 web engine's SslError (com.tencent.smtt): the callers only pass it along.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
}
