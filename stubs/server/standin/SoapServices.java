/*
 * Stand-in (stubs/, see README) for the firm's SOAP services at services.example, which can't be
 * had here: OrderAndroidService.asmx (Dtrack, VersionControl) and ws_registration.asmx
 * (Registration). It does their work on stubs/server/services.tsv, keeping changes in memory.
 * It serves HTTPS with the key in javax.net.ssl.keyStore (a certificate for services.example), and
 * its port is the HTTPS proxy that the app reaches it through (https.proxyHost, https.proxyPort).
 * Run: java -Djavax.net.ssl.keyStore=KEYSTORE -Djavax.net.ssl.keyStorePassword=PASSWORD
 *      stubs/server/standin/SoapServices.java PORT [DATA_FILE]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapServices {

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String NS = "http://tempuri.org/";

	String firmCode;
	/** User ID to {password, n_geo_prompt, n_geo_prefrd_src}. */
	final Map<String, String[]> users = new LinkedHashMap<>();
	public String versionId, showNotif;
	List<String> invoiceTags;
	/** Each invoice's tags, with c_user_id and, once delivered, what the status update sent. */
	public final List<Map<String, String>> invoices = new ArrayList<>();
	HttpsServer server;
	ServerSocket proxy;

	public SoapServices(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			switch (f[0]) {
			case "firm": firmCode = f[1]; break;
			case "user": users.put(f[1], Arrays.copyOfRange(f, 2, 5)); break;
			case "version": versionId = f[1]; showNotif = f[2]; break;
			case "invoice-tags": invoiceTags = Arrays.asList(f).subList(1, f.length); break;
			case "invoice":
				Map<String, String> invoice = new LinkedHashMap<>();
				invoice.put("c_user_id", f[1]);
				for (int i = 0; i < invoiceTags.size(); i++) invoice.put(invoiceTags.get(i), f[i + 2]);
				invoices.add(invoice);
				break;
			default: throw new IOException("Unknown data line: " + line);
			}
		}
	}

	/** Starts the proxy on the port (0 picks a free one) and gives the port it listens on. */
	public int start(int port) throws Exception {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/OrderAndroidService.asmx", exchange -> handle(exchange, "Dtrack", "VersionControl"));
		server.createContext("/ws_registration.asmx", exchange -> handle(exchange, "Registration"));
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!proxy.isClosed()) {
				try {
					tunnel(proxy.accept());
				} catch (IOException e) {
					// stopped, or a client left
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		return proxy.getLocalPort();
	}

	public void stop() {
		try {
			proxy.close();
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		server.stop(0);
	}

	/** Answers the client's CONNECT and then relays its TLS stream to the HTTPS server. */
	private void tunnel(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		StringBuilder head = new StringBuilder();
		while (head.indexOf("\r\n\r\n") < 0) {
			int c = in.read();
			if (c < 0) break;
			head.append((char) c);
		}
		if (!head.toString().startsWith("CONNECT ")) {
			client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			client.close();
			return;
		}
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
		relay(client, target);
		relay(target, client);
	}

	private static void relay(Socket from, Socket to) {
		Thread thread = new Thread(() -> {
			try (from; to) {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException closed) {
				// either end closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private void handle(HttpExchange exchange, String... operations) throws IOException {
		String operation = null, answer;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = next(body.getFirstChild());
			operation = call.getLocalName();
			Map<String, String> args = new LinkedHashMap<>();
			for (Element arg = next(call.getFirstChild()); arg != null; arg = next(arg.getNextSibling())) {
				args.put(arg.getLocalName(), arg.getTextContent());
			}
			if (!Arrays.asList(operations).contains(operation)) throw new IllegalArgumentException("No operation " + operation);
			answer = "<" + operation + "Response xmlns=\"" + NS + "\"><" + operation + "Result>"
					+ escape(answer(operation, args)) + "</" + operation + "Result></" + operation + "Response>";
		} catch (Exception e) {
			status = 500;
			answer = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
				+ answer + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	synchronized String answer(String operation, Map<String, String> args) {
		if (operation.equals("Registration")) return "false"; // the licence check: never passed here
		if (operation.equals("VersionControl")) return rows(List.of(Map.of("n_version_id", versionId, "n_show_notif", showNotif)));
		String userId = args.get("UserID");
		String[] user = users.get(userId);
		boolean known = firmCode.equals(args.get("companyID")) && user != null && user[0].equals(args.get("password"));
		List<Map<String, String>> rows = new ArrayList<>();
		switch (args.get("requestId")) {
		case "100":
			if (known) rows.add(Map.of("n_geo_prompt", user[1], "n_geo_prefrd_src", user[2]));
			return rows(rows);
		case "101":
			for (Map<String, String> invoice : invoices) {
				if (known && isPending(invoice, userId)) {
					Map<String, String> row = new LinkedHashMap<>(invoice);
					row.keySet().retainAll(invoiceTags);
					rows.add(row);
				}
			}
			return rows(rows);
		case "102":
			return rows(List.of(Map.of("result", known && deliver(userId, args.get("DataString").split("~", -1)) ? "1" : "0")));
		default:
			throw new IllegalArgumentException("Unknown requestId " + args.get("requestId"));
		}
	}

	/** Record: year, prefix, slip, invoice year, prefix and number, status, lat, long, gps, device, remark. */
	private boolean deliver(String userId, String[] record) {
		String[] keys = {"c_year", "c_prefix", "n_srno", "c_inv_year", "c_inv_prefix", "n_inv_no"};
		for (Map<String, String> invoice : invoices) {
			boolean match = isPending(invoice, userId);
			for (int i = 0; i < keys.length && match; i++) match = invoice.get(keys[i]).equals(record[i]);
			if (match) {
				invoice.put("n_inv_status", record[6]);
				invoice.put("latitude", record[7]);
				invoice.put("longitude", record[8]);
				invoice.put("gps", record[9]);
				invoice.put("device_id", record[10]);
				invoice.put("remark", record[11]);
				return true;
			}
		}
		return false;
	}

	private static boolean isPending(Map<String, String> invoice, String userId) {
		return invoice.get("c_user_id").equals(userId) && invoice.get("n_inv_status").equals("0");
	}

	private static String rows(List<Map<String, String>> rows) {
		if (rows.isEmpty()) return "<Masters />";
		StringBuilder xml = new StringBuilder("<Masters>");
		for (Map<String, String> row : rows) {
			xml.append("<Mastersrow>");
			row.forEach((tag, value) -> xml.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append('>'));
			xml.append("</Mastersrow>");
		}
		return xml.append("</Masters>").toString();
	}

	private static Element next(Node node) {
		while (node != null && !(node instanceof Element)) node = node.getNextSibling();
		return (Element) node;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws Exception {
		SoapServices services = new SoapServices(Paths.get(args.length > 1 ? args[1] : "stubs/server/services.tsv"));
		System.out.println("SOAP services stand-in on 127.0.0.1:" + services.start(Integer.parseInt(args[0])));
	}
}
