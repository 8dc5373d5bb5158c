/*
 * Turns a string map into a list of small maps, one per entry, storing each key and value under
 * field names the caller picks.
 */
package org.valdevan.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class AdapterUtils {
	private AdapterUtils() {
	}

	/**
	 * by String-String Map to String-Object List
	 *
	 * @param temp       Map
	 * @param keyField   key的名(NAME)
	 * @param valueField value的名(VALUE)
	 * @param order      keyfield和valuefield位置 0为key=keyfield;1为value=keyfield
	 * @return
	 */
	public static List<Map<String, String>> mapToListViewList(Map<String, String> temp, String keyField, String valueField, int order) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Set<Entry<String, String>> entrySet = temp.entrySet();
		// The list follows the map's own iteration order.
		for (Entry<String, String> entry : entrySet) {
			Map<String, String> item = new HashMap<String, String>();
			// Order 0 stores the key under keyField; order 1 swaps them. Any other order adds an
			// empty map, so the list size still equals the map size.
			if (order == 0) {
				item.put(keyField, entry.getKey());
				item.put(valueField, entry.getValue());
			} else if (order == 1) {
				item.put(keyField, entry.getValue());
				item.put(valueField, entry.getKey());
			}
			list.add(item);
		}
		return list;
	}
}
