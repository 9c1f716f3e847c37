// Stand-in for the comment web service (the real one can't be had here): a small server on
// 127.0.0.1 for /Service.asmx/GetCommentList. It answers idBook, from and to (positions,
// inclusive) with that book's comments from stubs/service/comments.tsv (book id, rating, date,
// text; tab-separated, one comment a line) in the XML form that ParserXMLViewComent reads.
// start() points the JVM's standard http proxy setting at it, so the app's own address reaches it.
package service;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GetCommentList implements HttpHandler {

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Service.asmx/GetCommentList", new GetCommentList());
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
		}
		String book = query.get("idBook");
		int from = Integer.parseInt(query.get("from"));
		int to = Integer.parseInt(query.get("to"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<ArrayOfComment xmlns=\"http://tempuri.org/\">\n");
		int position = 0, sent = 0;
		for (String line : Files.readAllLines(Paths.get("stubs/service/comments.tsv"), StandardCharsets.UTF_8)) {
			String[] row = line.split("\t", 4);
			if (row.length < 4 || !row[0].equals(book)) {
				continue;
			}
			if (position >= from && position <= to) {
				xml.append("  <Comment><Content>").append(escape(row[3])).append("</Content><Rating>")
						.append(escape(row[1])).append("</Rating><Date>").append(escape(row[2]))
						.append("</Date></Comment>\n");
				sent++;
			}
			position++;
		}
		xml.append("</ArrayOfComment>\n");
		System.out.println("GetCommentList idBook=" + book + " from=" + from + " to=" + to + ": " + sent + " comments");
		byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
