/*
 * Turns each map entry into its own two-key record map, in the map's iteration order.
 */
package org.valdevan.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapPairs {

	private MapPairs() {
	}

	public static List<Map<String, String>> toRecordList(Map<String, String> map,
			String firstField, String secondField, int orderType) {

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, String> entry : map.entrySet()) {

			Map<String, String> item = new HashMap<String, String>();
			// orderType 0 puts the key under firstField and the value under secondField, 1 swaps
			// them, and any other value adds an empty record.
			if (orderType == 0) {
				item.put(firstField, entry.getKey());
				item.put(secondField, entry.getValue());
			} else if(orderType == 1){
				item.put(firstField, entry.getValue());
				item.put(secondField, entry.getKey());
			}
			list.add(item);
		}
		return list;
	}
}
