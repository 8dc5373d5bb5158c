package com.weldavio.zxht.model;

import java.io.Serializable;

/**
 * One seller as the goods list, seller and fan screens keep it; passed on in intents. In the goods
 * list recordId is the seller id, version the fan count, key the nick name, value the avatar, path
 * the country, flags the attention state (1 followed) and etag the level.
 */
public class CacheEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	public long recordId;
	public long version;
	public String key;
	public String value;
	public String path;
	public int flags;
	public String etag;
	public String mimeType;
	public String encoding;
	public long fetchedAt;
	public long lastAccess;
	public int status;

	// fields under their JSON names
	public long id;
	public String nick;
	public String headPortrait;
	public String country;
	public String level;
	public String sellerType;
	public String latestActivityType;
}
