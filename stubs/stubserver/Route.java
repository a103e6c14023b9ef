// Stand-in for the app's servers: one route of the stand-in server (see StubServer).
package stubserver;

/**
 * Answers one server call; the returned object is written as JSON with Gson (a byte[] is written as it is, a URI
 * answers a redirect to it).
 */
public interface Route {
    Object answer(Call call) throws Exception;
}
