import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes res/values/public.xml to standard output: every resource under the res folder, and every
 * id, pinned to the value its R class declares, so that the table aapt packs agrees with the
 * committed R classes. Arguments: the app's R.java, the res folder; the framework's R.java is read
 * beside the app's package. A shipped resource that no R class names, or a name that the two R
 * classes give different values, stops the build.
 */
public class PublicXml {
	private static final Pattern CLASS = Pattern.compile("static final class (\\w+)");
	private static final Pattern FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)");
	private static final Pattern VALUE = Pattern.compile("<(string|color|style|dimen|drawable|string-array|array|integer|bool|attr)\\s+name=\"([^\"]+)\"");

	public static void main(String[] args) throws Exception {
		File appR = new File(args[0]);
		File res = new File(args[1]);
		// The framework's R.java sits three folders above the app's R.java: src/com/app/R.java
		// leads to src/framework/R.java.
		File fwR = new File(appR.getParentFile().getParentFile().getParentFile(), "framework/R.java");
		Map<String, Integer> ids = new LinkedHashMap<String, Integer>();
		// The framework is read first, so the app's R must agree with any name they share. A name
		// given two values stops the build.
		read(fwR, ids, true);
		read(appR, ids, false);

		TreeSet<String> shipped = new TreeSet<String>();
		for (File dir : res.listFiles()) {
			if (!dir.isDirectory()) continue;
			// The qualifier is dropped, so values-zh becomes values and drawable-hdpi becomes
			// drawable.
			String type = dir.getName().split("-")[0];
			for (File f : dir.listFiles()) {
				if (type.equals("values")) {
					Matcher m = VALUE.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
					while (m.find()) {
						// R files string arrays under its array class.
						String t = m.group(1).equals("string-array") ? "array" : m.group(1);
						shipped.add(t + "/" + m.group(2));
					}
				} else {
					// Everything from the first dot on is cut, so icon.9.png becomes
					// drawable/icon.
					shipped.add(type + "/" + f.getName().replaceFirst("\\..*$", ""));
				}
			}
		}
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		// Ids come first, in the order the R files declare them. Each gets an item that declares
		// it, then its public entry.
		for (Map.Entry<String, Integer> e : ids.entrySet()) {
			String[] tn = e.getKey().split("/");
			if (tn[0].equals("id")) {
				out.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
				out.append(pub(tn[0], tn[1], e.getValue()));
			}
		}
		// The TreeSet sorts the names and merges one name shipped in several qualifier folders
		// into one entry.
		for (String s : shipped) {
			String[] tn = s.split("/");
			// Dots in a name become underscores in R, so style/Theme.Dark is looked up as
			// style/Theme_Dark.
			Integer id = ids.get(tn[0] + "/" + tn[1].replace('.', '_'));
			if (id == null) throw new IllegalStateException("no R value for " + s);
			out.append(pub(tn[0], tn[1], id));
		}
		System.out.print(out.append("</resources>\n"));
	}

	private static String pub(String type, String name, int id) {
		return "  <public type=\"" + type + "\" name=\"" + name + "\" id=\"0x" + Integer.toHexString(id) + "\"/>\n";
	}

	/** The framework's colours and dimens use type numbers of their own and are read from the app's R only. */
	private static void read(File r, Map<String, Integer> ids, boolean framework) throws Exception {
		String cls = null;
		for (String line : Files.readAllLines(r.toPath(), StandardCharsets.UTF_8)) {
			Matcher c = CLASS.matcher(line);
			// A class line only switches the current class. Fields before the first class line are
			// skipped.
			if (c.find()) { cls = c.group(1); continue; }
			Matcher f = FIELD.matcher(line);
			// Only plain int fields match, so styleable int[] arrays never match. Styleable index
			// ints are skipped here.
			if (cls == null || !f.find() || cls.equals("styleable")) continue;
			if (framework && (cls.equals("color") || cls.equals("dimen"))) continue;
			String key = cls + "/" + f.group(1);
			// Long.decode accepts hex values above 0x7fffffff, and the cast wraps them to a
			// negative int. Integer.toHexString prints them back unsigned, so 0x80000000 stays
			// 0x80000000.
			int value = (int) Long.decode(f.group(2)).longValue();
			Integer old = ids.put(key, value);
			if (old != null && old != value) throw new IllegalStateException(key + " has two values");
		}
	}
}
