/*
 * Replacement for the outside storage library (gr.talent.utils.storage), which cannot be had: only
 * the members that this project calls.
 */
package gr.talent.utils.storage;

import java.util.HashMap;

/**
 * A StorageStructure kept in a HashMap; primitives are stored boxed.
 */
public class PrimitiveHashMap implements StorageStructure {

	private static final long serialVersionUID = 1L;
	private final HashMap<String, Object> values;

	public PrimitiveHashMap(int initialCapacity) {
		values = new HashMap<String, Object>(initialCapacity);
	}

	public void put(String key, float value) {
		values.put(key, value);
	}

	public void put(String key, short value) {
		values.put(key, value);
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public float get(String key, float defaultValue) {
		Object value = values.get(key);
		return value instanceof Float ? (Float) value : defaultValue;
	}

	public short get(String key, short defaultValue) {
		Object value = values.get(key);
		return value instanceof Short ? (Short) value : defaultValue;
	}

	public Object get(String key) {
		return values.get(key);
	}
}
