// Stand-in for the server API: string helpers.
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {
	private StringUtil() {
	}

	/** Adds to collection the originals that start with token, ignoring case. */
	public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
		for (String string : originals)
			if (string.regionMatches(true, 0, token, 0, token.length()))
				collection.add(string);
		return collection;
	}
}
