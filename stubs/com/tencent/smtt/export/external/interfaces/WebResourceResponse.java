// Stand-in for the X5 web engine's WebResourceResponse (com.tencent.smtt): the callers only hand back
// the base client's answer (none), so the page loads from the network.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
