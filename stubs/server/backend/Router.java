/* Backend stand-in: routes each request by method and path (case-insensitive, whatever the host)
 * to its handler; {name} in a route takes one path segment. */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns each registered template into a case-insensitive regex whose {name} parts capture one path
 * segment. For each request it collapses repeated slashes, takes the first route whose method and
 * path match, puts the decoded captures into the Call and runs the handler while holding the
 * store's lock. No match gives 404, Call.Unauthorized gives 401 and any other RuntimeException
 * gives 500.
 */
public final class Router {
    public interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex + "/?", Pattern.CASE_INSENSITIVE);
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String template, Handler handler) {
        add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        add(new Route("POST", template, handler));
    }

    private void add(Route route) {
        for (Route r : routes) {
            if (r.method.equals(route.method) && r.pattern.pattern().equalsIgnoreCase(route.pattern.pattern())) {
                throw new IllegalStateException("route registered twice: " + route.method + " " + route.pattern);
            }
        }
        routes.add(route);
    }

    void handle(HttpExchange exchange, Store store) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            java.net.URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            // A request target such as "//api/v1/..." reads as host "api" and path "/v1/...".
            if (uri.getScheme() == null && uri.getRawAuthority() != null) path = "/" + uri.getRawAuthority() + path;
            path = path.replaceAll("/{2,}", "/");
            byte[] body = in.readAllBytes();
            reply = new Reply(404, "text/plain", "no route for " + exchange.getRequestMethod() + " " + path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
                Call call = new Call(route.method, path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body,
                        exchange.getRequestHeaders().getFirst("Authorization"), store);
                for (int i = 0; i < route.names.size(); i++) {
                    call.pathValues.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                try {
                    synchronized (store) {
                        reply = route.handler.handle(call);
                    }
                } catch (Call.Unauthorized e) {
                    reply = Reply.json(401, Reply.envelope(false, "Authorization has been denied for this request.", null));
                }
                break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] out = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
