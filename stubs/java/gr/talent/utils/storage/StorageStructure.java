/*
 * Replacement for the outside storage library (gr.talent.utils.storage), which cannot be had: only
 * the members that this project calls.
 */
package gr.talent.utils.storage;

import java.io.Serializable;

/**
 * A serializable map from string keys to values. A missing key reads as the given default, or as
 * null where no default is given.
 */
public interface StorageStructure extends Serializable {

	void put(String key, float value);

	void put(String key, short value);

	void put(String key, Object value);

	float get(String key, float defaultValue);

	short get(String key, short defaultValue);

	Object get(String key);
}
