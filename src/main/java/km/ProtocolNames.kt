package km

/**
 * The ALPN names to offer for these protocols: HTTP/1.0 has no ALPN name, so it is left out (as
 * okhttp's Platform.alpnProtocolNames does).
 */
fun toStringList(protocols: List<String>): List<String> = protocols.filter { it != "http/1.0" }
