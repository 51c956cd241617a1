package shopserver;

import java.util.List;

/**
 * Stands in for the JSON writer of the shop's web services: JSON text built by hand (the stand-in
 * runs outside Android, where org.json is missing). A value is a String, a Json or a List of them.
 */
final class Json {
	private final String text;

	private Json(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	/** An object from name, value pairs. */
	static Json obj(Object... pairs) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			if (i > 0) {
				b.append(',');
			}
			quote(b, (String) pairs[i]);
			b.append(':');
			value(b, pairs[i + 1]);
		}
		return new Json(b.append('}').toString());
	}

	static Json arr(List<?> items) {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				b.append(',');
			}
			value(b, items.get(i));
		}
		return new Json(b.append(']').toString());
	}

	private static void value(StringBuilder b, Object v) {
		if (v instanceof Json) {
			b.append(((Json) v).text);
		} else if (v instanceof List) {
			b.append(arr((List<?>) v).text);
		} else {
			quote(b, v == null ? "" : v.toString());
		}
	}

	private static void quote(StringBuilder b, String s) {
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		b.append('"');
	}
}
